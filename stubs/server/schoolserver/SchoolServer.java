// The school server stand-in: HTTPS on ${server.ip}:443 answering the app's PHP endpoints and serving placeholder files.
package schoolserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.conscrypt.Conscrypt;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class SchoolServer {

    /** Classes whose @Php methods answer endpoints; a new group of endpoints is added here. */
    private static final Class<?>[] ENDPOINTS = {
            SchoolEndpoints.class,
            LibraryEndpoints.class,
            DriverEndpoints.class,
            StudentHomeEndpoints.class,
            TeacherEndpoints.class,
            AttendanceLeaveEndpoints.class,
            StudentExamEndpoints.class,
            FeeEndpoints.class,
            ChatComplaintEndpoints.class,
            StudentDayEndpoints.class,
            TeacherFeeExamEndpoints.class,
            TeacherRecordEndpoints.class,
    };

    private static final String STARTED = "schoolserver.started";
    /** The class loader of the app that called start() last (each Robolectric sandbox has its own). */
    static final String APP_LOADER = "schoolserver.apploader";
    private static final String ROWS = "schoolserver.rows";
    /** The endpoint that answers an error page for now, and its status, if any (a system property, as the server may be another sandbox's). */
    private static final String FAILING = "schoolserver.failing";
    private static final String HELD = "schoolserver.held";
    private static final Map<String, Method> routes = new HashMap<>();
    private static final Gson gson = new Gson();

    private SchoolServer() {
    }

    /** Starts the server once per JVM (the flag is a system property, so every Robolectric sandbox sees it). */
    public static void start() {
        synchronized (System.getProperties()) {
            System.getProperties().put(APP_LOADER, SchoolServer.class.getClassLoader());
            if (System.getProperty(STARTED) != null) {
                return;
            }
            try {
                Store.load();
                for (Class<?> c : ENDPOINTS) {
                    for (Method m : c.getDeclaredMethods()) {
                        Php php = m.getAnnotation(Php.class);
                        if (php != null) {
                            m.setAccessible(true);
                            for (String name : php.value()) {
                                routes.put(name, m);
                            }
                        }
                    }
                }
                String ip = System.getProperty("server.ip", "127.0.0.1");
                HttpsServer server = HttpsServer.create(new InetSocketAddress(ip, 443), 0);
                server.setHttpsConfigurator(new HttpsConfigurator(tls()));
                server.createContext("/", SchoolServer::handle);
                server.start();
                System.getProperties().put(ROWS, (BiFunction<String, String, String>) (db, table) -> {
                    synchronized (SchoolServer.class) {
                        return String.valueOf(Store.table(Store.db(db), table));
                    }
                });
                System.setProperty(STARTED, ip);
            } catch (Exception e) {
                throw new IllegalStateException("school server did not start", e);
            }
        }
    }

    /** A table of a school's database as the running server keeps it, as JSON text (for tests of what the app posted). */
    @SuppressWarnings("unchecked")
    public static String rows(String dbname, String table) {
        return ((BiFunction<String, String, String>) System.getProperties().get(ROWS)).apply(dbname, table);
    }

    /** Makes the endpoint of that file name (e.g. "get_exam_type.php") answer a PHP error page with that status until called with null. */
    public static void failing(String php, int status) {
        if (php == null) {
            System.clearProperty(FAILING);
        } else {
            System.setProperty(FAILING, php + " " + status);
        }
    }

    /** Runs what the app does meanwhile while every answer is held back (a slow network); the answers go out after. */
    public static void holding(Runnable meanwhile) {
        System.setProperty(HELD, "true");
        try {
            meanwhile.run();
        } finally {
            System.clearProperty(HELD);
        }
    }

    /** A class of the app that called start() last, as its own sandbox loads it (the Firebase stand-ins' data live there). */
    static Class<?> app(String name) throws ClassNotFoundException {
        return Class.forName(name, true, (ClassLoader) System.getProperties().get(APP_LOADER));
    }

    private static SSLContext tls() throws Exception {
        String dir = System.getProperty("server.tls.dir", "target/tls");
        char[] pass = System.getProperty("server.tls.pass", "changeit").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(dir + "/server.p12")) {
            keys.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        // under Robolectric, Conscrypt is the first security provider, and a server on the JDK's own TLS then fails
        // every handshake (Conscrypt can't make the XDH key pair it asks for; the client sees a connection reset)
        SSLContext ctx = Conscrypt.isAvailable()
                ? SSLContext.getInstance("TLS", Conscrypt.newProvider()) : SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static synchronized void handle(HttpExchange x) throws IOException {
        while (Boolean.getBoolean(HELD)) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        try {
            String[] segs = x.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("^/|/$", "").split("/");
            String name = segs[segs.length - 1];
            String folder = segs.length > 1 ? segs[segs.length - 2] : "";
            Method m = routes.containsKey(folder + "/" + name) ? routes.get(folder + "/" + name)
                    : routes.containsKey(name) ? routes.get(name) : routes.get("*." + ext(name));
            byte[] upload = ChatComplaintEndpoints.upload(x.getRequestURI().getPath());
            String[] failing = System.getProperty(FAILING, " 0").split(" ");
            if (name.equals(failing[0])) {
                send(x, Integer.parseInt(failing[1]), "text/html",
                        ("<b>Fatal error</b>: Uncaught mysqli_sql_exception in " + name).getBytes(StandardCharsets.UTF_8));
            } else if (m != null) {
                String type = m.getAnnotation(Php.class).type();
                Object answer = m.invoke(null, new Req(x));
                send(x, 200, type, (type.equals("application/json") ? gson.toJson(answer) : String.valueOf(answer))
                        .getBytes(StandardCharsets.UTF_8));
            } else if (upload != null) {
                send(x, 200, "application/octet-stream", upload);
            } else if (name.contains(".") && !name.endsWith(".php") && Store.knows(name)) {
                send(x, 200, type(name), Store.file(name) != null ? Store.file(name) : placeholder(name));
            } else {
                System.err.println("school server: no answer for " + x.getRequestMethod() + " " + x.getRequestURI());
                send(x, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (InvocationTargetException | RuntimeException e) {
            Throwable t = e instanceof InvocationTargetException ? e.getCause() : e;
            t.printStackTrace();
            send(x, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange x, int code, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }

    private static String ext(String name) {
        return name.substring(name.lastIndexOf('.') + 1).toLowerCase();
    }

    private static String type(String name) {
        switch (ext(name)) {
            case "png":
                return "image/png";
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "pdf":
                return "application/pdf";
            default:
                return "text/plain";
        }
    }

    /** A file of the school's own: a small solid image, a one-page PDF, or a line of text, each naming the file. */
    static byte[] placeholder(String name) throws IOException {
        String ext = ext(name);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (ext.equals("png") || ext.equals("jpg") || ext.equals("jpeg")) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = name.hashCode() & 0xffffff;
            for (int y = 0; y < 64; y++) {
                for (int x = 0; x < 64; x++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ImageIO.write(img, ext.equals("png") ? "png" : "jpg", out);
        } else if (ext.equals("pdf")) {
            String text = "BT /F1 18 Tf 20 60 Td (" + name + ") Tj ET";
            String[] objs = {
                "<</Type/Catalog/Pages 2 0 R>>",
                "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 120]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                "<</Length " + text.length() + ">>\nstream\n" + text + "\nendstream",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
            StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
            StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
            for (int i = 0; i < objs.length; i++) {
                xref.append(String.format("%010d 00000 n \n", pdf.length()));
                pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
            }
            int start = pdf.length();
            pdf.append(xref).append("trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
            out.write(pdf.toString().getBytes(StandardCharsets.US_ASCII));
        } else {
            out.write(name.getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }
}
