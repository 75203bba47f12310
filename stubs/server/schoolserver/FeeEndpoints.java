// School server stand-in: the student fee endpoints (the school's fee scheme, the fee summary, the fee entries with their
// per-head amounts). A school charges each head monthly per class; its scheme (fees.fee_type) groups the months into
// entries: one per month (monthly), else one per installment, the first called "yearly" in a yearly school.
package schoolserver;

import static schoolserver.Store.arr;
import static schoolserver.Store.obj;
import static schoolserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class FeeEndpoints {

    private FeeEndpoints() {
    }

    @Php("fee_type.php")
    static Object feeType(Req r) {
        return r.db() == null ? obj("status", "0") : obj("status", "1", "fee", arr(obj("fee_type", str(fees(r), "fee_type"))));
    }

    /** The student's payments of the session, a receipt each, newest first, with the year's totals (one row if none) */
    @Php({"getfessdetails.php", "get_fees_type_fees_detail.php"})
    static Object summary(Req r) {
        JsonObject s = r.student("student_roll_no");
        if (s == null || !str(s, "session_value").equals(r.p("session_value"))) {
            return obj("fees", new JsonArray());
        }
        JsonArray year = year(r);
        int grand = 0;
        for (JsonElement h : fees(r).getAsJsonArray("heads")) {
            grand += due(r, s, code(h), year);
        }
        List<JsonObject> rows = new ArrayList<>();
        int paid = 0;
        String receipt = null;
        for (JsonObject p : payments(r, s, year)) {
            int amount = 0;
            for (JsonElement h : fees(r).getAsJsonArray("heads")) {
                amount += number(p, code(h));
            }
            paid += amount;
            // the months one receipt paid are one payment
            if (!str(p, "fee_receipt_no").isEmpty() && str(p, "fee_receipt_no").equals(receipt)) {
                amount += number(rows.remove(0), "paid_total");
            }
            receipt = str(p, "fee_receipt_no");
            rows.add(0, obj("paid_total", amount, "balance_total", grand - paid, "fee_submission_date", str(p, "fee_submission_date")));
        }
        if (rows.isEmpty()) {
            rows.add(obj("paid_total", 0, "balance_total", grand, "fee_submission_date", ""));
        }
        boolean bus = str(s, "student_bus").equals("Yes");
        int transport = bus ? Integer.parseInt(str(fees(r), "transport_fee")) * year.size() : 0;
        int transportPaid = bus ? paid(r, s, "transport", year) : 0;
        JsonObject totals = obj("grand_total", grand, "student_bus", str(s, "student_bus"), "student_transport_fee", transport,
                "student_transport_fee_balance", transport - transportPaid, "student_transport_fee_paid_total", transportPaid);
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            for (String k : totals.keySet()) {
                row.add(k, totals.get(k));
            }
            out.add(row);
        }
        return obj("fees", out);
    }

    /**
     * The student's fee entries of the school's scheme (fees[], each with its heads under "month", "yearly" or
     * "installment") and the year per head (data[]); school_code must be the school's.
     */
    @Php("studentfetchfeesdata.php")
    static Object entries(Req r) {
        JsonObject s = r.student("roll_number");
        if (s == null || !str(Store.school(r.p("userdatabasename")), "school_code").equals(r.p("school_code"))) {
            return obj("status", "0");
        }
        JsonObject fees = fees(r);
        boolean monthly = str(fees, "fee_type").equals("monthly");
        JsonArray groups = fees.getAsJsonArray(monthly ? "months" : "installments");
        JsonArray list = new JsonArray();
        int total = 0;
        int paid = 0;
        for (int i = 0; i < groups.size(); i++) {
            String code = String.valueOf(i + 1);
            String name = monthly ? groups.get(i).getAsString() + " Month"
                    : i == 0 && str(fees, "fee_type").equals("yearly") ? "yearly" : "Installment" + code;
            JsonArray months = monthly ? arr(groups.get(i)) : groups.get(i).getAsJsonArray();
            JsonArray heads = new JsonArray();
            int t = 0;
            int p = 0;
            for (JsonElement h : fees.getAsJsonArray("heads")) {
                int ht = due(r, s, code(h), months);
                int hp = paid(r, s, code(h), months);
                String key = code(h) + "_paid_total_month" + code;
                heads.add(obj("school_fees_head", str(h.getAsJsonObject(), "school_fees_head"), "head_fee_code", code(h),
                        "student_" + code(h) + "_total_amount_after_discount_month" + code, ht,
                        "student_" + code(h) + "_balance_month" + code, ht - hp, "student_" + key, hp, "user_" + key, hp));
                t += ht;
                p += hp;
            }
            String kind = monthly ? "month" : name.equals("yearly") ? "yearly" : "installment";
            list.add(obj("fees_type_name", name, "fees_code", code, "TotalFee", t, "TotalBalance", t - p, "paid_total", p,
                    "session_value", str(s, "session_value"), kind, heads));
            total += t;
            paid += p;
        }
        JsonArray data = new JsonArray();
        for (JsonElement h : fees.getAsJsonArray("heads")) {
            int ht = due(r, s, code(h), year(r));
            int hp = paid(r, s, code(h), year(r));
            data.add(obj("school_fees_head", str(h.getAsJsonObject(), "school_fees_head"), "school_total_fees", ht,
                    "school_remaining_fees", ht - hp, "school_paid_fees", hp));
        }
        return obj("status", "100", "totalmonthcount", year(r).size(), "fees_head_count", fees.getAsJsonArray("heads").size(),
                "grand_total", total, "balance_total", total - paid, "paid_total", paid, "fees", list, "data", data);
    }

    static JsonObject fees(Req r) {
        return r.db().getAsJsonObject("fees");
    }

    static String code(JsonElement head) {
        return str(head.getAsJsonObject(), "head_fee_code");
    }

    /** Every month of the school's year, in order. */
    static JsonArray year(Req r) {
        JsonArray months = new JsonArray();
        for (JsonElement group : fees(r).getAsJsonArray("installments")) {
            months.addAll(group.getAsJsonArray());
        }
        return months;
    }

    /** What the head costs the student's class over those months. */
    static int due(Req r, JsonObject s, String head, JsonArray months) {
        return number(Store.find(fees(r), "monthly_amounts", "class", str(s, "student_class")), head) * months.size();
    }

    /** What the student paid of that head (or "transport") for those months. */
    static int paid(Req r, JsonObject s, String head, JsonArray months) {
        int sum = 0;
        for (JsonObject p : payments(r, s, months)) {
            sum += number(p, head);
        }
        return sum;
    }

    /** The student's payments of the session for those months, in the order they were made. */
    private static List<JsonObject> payments(Req r, JsonObject s, JsonArray months) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Store.table(r.db(), "fee_payments")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "student_roll_no").equals(str(s, "student_roll_no"))
                    && str(p, "session_value").equals(str(s, "session_value")) && months.contains(p.get("month"))) {
                out.add(p);
            }
        }
        return out;
    }

    static int number(JsonObject row, String key) {
        String v = row == null ? "" : str(row, key);
        return v.isEmpty() ? 0 : Integer.parseInt(v);
    }
}
