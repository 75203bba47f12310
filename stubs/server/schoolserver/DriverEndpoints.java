// School server stand-in: the driver app endpoints.
package schoolserver;

import static schoolserver.Store.arr;
import static schoolserver.Store.obj;
import static schoolserver.Store.pick;
import static schoolserver.Store.str;

import com.google.gson.JsonObject;

final class DriverEndpoints {

    private DriverEndpoints() {
    }

    /** A driver of the school logs in with driver id or mobile and password. */
    @Php("driver_login.php")
    static Object driverLogin(Req r) {
        JsonObject db = r.db();
        if (db == null) {
            return obj("status", "0", "message", "School not found");
        }
        JsonObject driver = Store.find(db, "drivers", "driver_id", r.p("user_id"));
        if (driver == null) {
            driver = Store.find(db, "drivers", "driver_mobile", r.p("user_id"));
        }
        if (driver == null || !str(driver, "password").equals(r.p("password"))) {
            return obj("status", "0", "message", "Invalid User Id or Password");
        }
        return obj("status", "1", "data", arr(pick(driver, "driver_name", "driver_mobile", "driver_email")));
    }
}
