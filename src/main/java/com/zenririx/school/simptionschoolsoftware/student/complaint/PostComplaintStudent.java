/*
 * Fragment screen where a student posts a complaint. onCreateView reads the server and database
 * names from the teacher-app Session, and the student's name, roll, class, phone, section and
 * shift from the student Session named by the "sessionname" preference. It then fills the labels
 * and contact field and wires four buttons. The place button copies the on-screen text and calls
 * send_complaint, which POSTs a form through Volley and, when "result" is "ok", raises a
 * notification, shows a toast and opens HomeActivity. Images picked and videos recorded come back
 * through onActivityResult and are displayed in the image and video views.
 */
package com.zenririx.school.simptionschoolsoftware.student.complaint;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.student.home.HomeActivity;
import com.zenririx.school.simptionschoolsoftware.student.session.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PostComplaintStudent extends Fragment {
    private static final int CAMERA_REQUEST = 1889;

    ProgressBar progressBar;
    View view1;


    TextView std_name, std_class, std_roll;
    EditText std_compalint, com_name, com_contact;
    Button img_select, vdo_select, replies, placed;

    ImageView select_img;
    VideoView select_vdo;
    /**
     * Request code for the gallery picker started by img_select; onActivityResult compares against
     * it to know the result is an image.
     */
    private final int IMG_REQUEST = 1;
    /**
     * Request code for the camera video capture started by vdo_select; onActivityResult uses it to
     * route the returned video Uri to select_vdo.
     */
    public static int VIDEO_CAPTURED = 2;
    private static final int CAMERA_REQUEST1 = 1889;
    /**
     * Filled from the student session in onCreateView and read again inside getParams when Volley
     * builds the request body, so they must be set before send_complaint runs.
     */
    String f_phone2, strDate, roll_num, class3, section, shift;
    String compalinter_name;
    String complaint;
    String name4, class4, roll;
    String complainter_contact;
    SharedPreferences sharedPreferences;
    Session session;
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;
    String getservername, getdbname, getsessionname;
    String name;
    String remark = "A";
    String seen = "YES";
    String teacher_reply = "YES";
    String temp;

    Bitmap photo, bitmap;
    /**
     * Logo bitmap decoded once per view creation and reused as the large icon of the success
     * notification.
     */
    Bitmap bm;
    Uri videoFileUri;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view1 = inflater.inflate(R.layout.activity_post_complaint_student, container, false);
         sharedPreferences = Sharedpreference.with(getActivity()).getSharedPreferences();

          /* declearing all new school database details */
        bm = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
         // School connection details come from the teacher-app Session class, not the student one;
         // getdbname from here is later sent as userdatabasename.
         session1 = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(getActivity());
        HashMap<String, String> user = session1.getallschoolappdetail();
        getservername = user.get("servername");
        getdbname = user.get("dbname");
        getsessionname = user.get("allsessionname");

        /*  fetching student details from sessions*/
        session = new Session(getActivity(), sharedPreferences.getString("sessionname", ""));
        // Values are read by key from the returned map; a key the session does not hold yields
        // null from HashMap.get.
        HashMap<String, String> user1 = session.getstudentData();
        name = user1.get("key_name");
        roll_num = user1.get("key_roll");
        class3 = user1.get("key_class");
        f_phone2 = user1.get("key_fphone");
        section = user1.get("key_section");
        shift = user1.get("shift");
        // A missing shift entry becomes an empty string so the field never holds null.
        if (shift == null) {
            shift = "";
        }
       /*finding all the fields of layout*/
       img_select = (Button) view1.findViewById(R.id.img_select);
        vdo_select = (Button) view1.findViewById(R.id.vdo_select);
        replies = (Button) view1.findViewById(R.id.replies);
        select_img = (ImageView) view1.findViewById(R.id.std_image);
        select_vdo = (VideoView) view1.findViewById(R.id.std_vdo);

        /*textview*/
        std_name = (TextView) view1.findViewById(R.id.std_name);
        std_class = (TextView) view1.findViewById(R.id.std_class);
        std_roll = (TextView) view1.findViewById(R.id.std_roll);

        /*edittext*/
        std_compalint = (EditText) view1.findViewById(R.id.std_complaint);
           com_name = (EditText) view1.findViewById(R.id.compainter_name);
        com_contact = (EditText) view1.findViewById(R.id.com_contact);

          /*buton*/
        placed = (Button) view1.findViewById(R.id.placed);

        // The contact box starts with the session's key_fphone value but stays editable; the place
        // button reads whatever text is in it at click time.
        com_contact.setText(f_phone2);
        std_name.setText(name);
        std_class.setText(class3);
        std_roll.setText(roll_num);


        /*CUREENT DATE*/
        Calendar c = Calendar.getInstance();
        // Pattern gives day, month and four-digit year separated by " / " with a trailing space;
        // strDate is taken once when the view is created, not when the complaint is sent, so a
        // screen left open past midnight keeps the earlier day.
        SimpleDateFormat df = new SimpleDateFormat("dd / MM / yyyy ");
        strDate = df.format(c.getTime());



           /*COME FOR PLACE IMAGE*/
        img_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_GET_CONTENT with an image MIME type lets any content provider return a
                // picture; the Uri arrives in onActivityResult under IMG_REQUEST.
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, IMG_REQUEST);

            }
        });

        vdo_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Asks a camera app to record a video; its result comes back to onActivityResult
                // under VIDEO_CAPTURED.
                Intent videoCaptureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                startActivityForResult(videoCaptureIntent, VIDEO_CAPTURED);

            }
        });

        replies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the list of teacher replies for this student's roll number.
                Intent intent = new Intent(getActivity(), TeacherReply.class);
                startActivity(intent);
            }
        });

          /*button place*/
        placed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                /*getting text from all edittext and textview*/
                name4 = std_name.getText().toString();
                class4 = std_class.getText().toString();
                roll = std_roll.getText().toString();
                complaint = std_compalint.getText().toString();
                compalinter_name = com_name.getText().toString();
                complainter_contact = com_contact.getText().toString();
                Log.e("compalinter name===>>>", compalinter_name);
                send_complaint(name4, class4, roll, complaint, compalinter_name, complainter_contact);

            }
        });

        return  view1;
    }

    /**
     * Builds the URL from three string resources (base, complaint path, post endpoint), shows a
     * blocking progress dialog and queues a Volley POST. The form body is produced later by
     * getParams, and both the success and error listeners close the dialog, so every outcome
     * dismisses it.
     */
    private void send_complaint(final String name4, final String class4, final String roll, final String complaint, final String compalinter_name, final String complainter_contact) {





        String baseurl = getString(R.string.new_student_baseurl)  + getString(R.string.studentcompalnt);

        String post_complaint = getString(R.string.post_complaint_student);



        Log.e("compalinter name===>>>", compalinter_name);
        final String url = baseurl +  post_complaint;
        Log.e("send_complaint: ", url);


        // A new dialog is created per call and captured by the listeners; it must be cancelled on
        // every path or it stays on screen.
        final ProgressDialog pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Please wait.....");
        pDialog.show();

        StringRequest Request1 = new StringRequest(Request.Method.POST, url,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("studentcomrespone==>>>", response);
                        try {
                            // A body that is not JSON or lacks "result" throws JSONException,
                            // which is caught below; the dialog is still closed after the try
                            // block.
                            JSONObject jsonObject = new JSONObject(response);
                            String success = jsonObject.getString("result");
                            if (success.equalsIgnoreCase("ok")) {
                                Intent intent = new Intent(getActivity(), Complaint.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // Tapping the notification opens Complaint once (FLAG_ONE_SHOT,
                                // request code 0); CLEAR_TOP brings an existing Complaint instance
                                // forward by removing activities above it.
                                PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(), 0, intent,
                                        PendingIntent.FLAG_ONE_SHOT);
                                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getActivity());
                                notificationBuilder.setContentTitle("Complaint");
                                notificationBuilder.setContentText("Your Complaint Placed Successfully");
                                notificationBuilder.setLargeIcon(bm);
                                notificationBuilder.setSmallIcon(R.drawable.icon);
                                notificationBuilder.setAutoCancel(true);
                                notificationBuilder.setContentIntent(pendingIntent);
                                NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                                // Fixed id 0 means a second successful post replaces the earlier
                                // notification instead of adding another.
                                notificationManager.notify(0, notificationBuilder.build());
                                Toast.makeText(getActivity(), "Your Complaint Placed Successfully", Toast.LENGTH_LONG).show();


                                if (pDialog.isShowing()) {
                                    pDialog.cancel();
                                }

                                // On success the student is sent back to HomeActivity after the
                                // dialog is closed.
                                Intent intent1 = new Intent(getActivity(), HomeActivity.class);
                                startActivity(intent1);


                            } else {
                                if (pDialog.isShowing()) {
                                    pDialog.cancel();
                                }
                                Toast.makeText(getActivity(), "Your Complaint did'nt Place", Toast.LENGTH_LONG).show();

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        // Catches the JSONException path, where neither branch ran its own cancel;
                        // the isShowing check makes a second cancel harmless.
                        if (pDialog.isShowing()) {
                            pDialog.cancel();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP errors only close the dialog; no message is shown to the user.
                if (pDialog.isShowing()) {
                    pDialog.cancel();
                }


            }
        })


        {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> parameters = new HashMap<String, String>();
                parameters.put("student_roll_no", roll);
                parameters.put("student_name", name4);
                parameters.put("student_complaint_class", class4);
                parameters.put("student_complaint_roll_no", roll_num);
                parameters.put("student_complaint_date", strDate);
                parameters.put("student_complaint", complaint);
                parameters.put("student_complaint_complainter_name", com_name.getText().toString());
                parameters.put("student_complaint_contact_no", f_phone2);
                parameters.put("student_complaint_remark", section);
                parameters.put("student_complaint_seen_or_unseen", "");
                parameters.put("userdatabasename", getdbname);
                // The photo_url string resource is sent as urlname alongside the other form
                // fields.
                parameters.put("urlname", getString(R.string.photo_url));

                Log.e("getParamsbitmap: ", "");
                parameters.put("student_complaint_photo", "");
                parameters.put("student_complaint_vidio", "");
                parameters.put("shift", "");


                return parameters;

            }

        };

        // A fresh request queue is created on every send rather than shared across calls.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(Request1);


    }


    /**
     * Both branches require RESULT_OK; a cancelled picker or camera leaves the current image and
     * video untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        if (requestCode == IMG_REQUEST && resultCode == Activity.RESULT_OK && data != null) {

            Uri filePath = data.getData();

            try {
                // Decodes the full-size image through the content resolver into the bitmap field;
                // on IOException the previous image stays displayed.
                bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), filePath);

                select_img.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The recorded video's Uri is kept in videoFileUri and played in the preview right away.
        if (resultCode == Activity.RESULT_OK && requestCode == VIDEO_CAPTURED){
            videoFileUri = data.getData();

            select_vdo.setVideoURI(videoFileUri);
            select_vdo.start();
        }



    }


    /**
     * Compresses the bitmap to JPEG at quality 50 and returns it as Base64 text; Base64.DEFAULT
     * wraps the output with line breaks.
     */
    private String imageToString(Bitmap bitmap) {

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
        byte[] imagebytes = byteArrayOutputStream.toByteArray();
        String encodedImage = Base64.encodeToString(imagebytes, Base64.DEFAULT);
        return encodedImage;


    }

}
