/*
 * Shows a student's photo, identity and fee totals, and opens the full installment list on
 * request. School connection details come from the TeacherApp session and student details from the
 * student Session, and together they build the fee URL. The view first shows the totals saved in
 * the session, then the Volley response replaces them and saves fresh values back. The response
 * also sets the bus status and transport-fee fields that the detail button later passes on, so a
 * click before the response arrives sends them as null.
 */
package com.zenririx.school.simptionschoolsoftware;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zenririx.school.simptionschoolsoftware.student.fees1.FeeDatabase;
import com.zenririx.school.simptionschoolsoftware.student.fees1.GetAllFeeInstallMent;
import com.zenririx.school.simptionschoolsoftware.student.session.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeesInstallment extends Fragment {
    /**
     * total_paid_balance holds the sum of paid_total over every entry of the last parsed response.
     */
    TextView last_fee_date, grand_total, paid_total, balance_total,total_paid;
    Double total_paid_balance = 0.0;
    Session session;
    ImageView stu_img;
    TextView stu_name;
    TextView stu_class;
    TextView stu_section;
    TextView stu_roll;
    Button detail;
    /**
     * These strings stay null until a response is parsed; the last four are read only when the
     * detail button is clicked.
     */
    String grand_total1, paid_amount1, balance_amount1, fee_date, last_date, status, student_transport_fee, student_transport_fee_balance, student_transport_fee_paid_total;

    FeeDatabase fd;
    SharedPreferences sharedPreferences;
    View view1;
    RequestQueue requestQueue;
    String getservername, getdbname, getsessionname, getschoolcode;



    /**
     * Distinct from the student Session above; this one supplies server name, database name,
     * session name and school code.
     */
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view1 = inflater.inflate(R.layout.activity_fees, container, false);
        session1 = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(getActivity());
        // A missing key yields null here, which later ends up as the text "null" inside the
        // request URL.
        HashMap<String, String> user = session1.getallschoolappdetail();

        getservername = user.get("servername");
        getdbname = user.get("dbname");
        getsessionname = user.get("allsessionname");
        getschoolcode = user.get("schoolcode");


        stu_img = (ImageView) view1.findViewById(R.id.stu_image1);
        stu_name = (TextView) view1.findViewById(R.id.stu_name1);
        stu_class = (TextView) view1.findViewById(R.id.stu_class1);
        stu_section = (TextView) view1.findViewById(R.id.stu_section1);
        stu_roll = (TextView) view1.findViewById(R.id.stu_roll1);
        grand_total = (TextView) view1.findViewById(R.id.grand_total);
        paid_total = (TextView) view1.findViewById(R.id.paid_total);
        balance_total = (TextView) view1.findViewById(R.id.balance_amount);
        last_fee_date = (TextView) view1.findViewById(R.id.last_fee_date);
        total_paid = (TextView) view1.findViewById(R.id.total_paid_amount);
          detail=(Button) view1.findViewById(R.id.detail);

        fd = new FeeDatabase(getActivity());
        sharedPreferences = Sharedpreference.with(getActivity()).getSharedPreferences();
        // The student session is opened under the name saved in preferences as "sessionname", with
        // "" when none is stored.
        session = new Session(getActivity(), sharedPreferences.getString("sessionname", ""));
        HashMap<String, String> user1 = session.getstudentData();
        final String rollNo = user1.get("key_roll");
        String name = user1.get("key_name");
        String sesion = user1.get("key_session");
        String section = user1.get("key_section");
        String stuclass = user1.get("key_class");
        final String image = user1.get("key_image");
        String mainUrl = getString(R.string.doc_url) + "student/";


        // A decode exception is only logged, so a missing or malformed photo does not stop the
        // rest of the view from loading.
        try {
            // The student photo is stored as a Base64 string
            byte[] decodedString = Base64.decode(image, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

            stu_img.setImageBitmap(decodedByte);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Prefixing "" turns a missing value into the text "null", while the roll number is passed
        // as is.
        stu_name.setText("" + name);
        stu_class.setText("" + stuclass);
        stu_section.setText("" + section);
        stu_roll.setText(rollNo);
        String getMainurl = "https://" + getservername + getString(R.string.base_url);
        String getFeesUrl = getString(R.string.fees_installmentwise) + "getfessdetails.php?student_roll_no=";
        // For example, roll 12, session S and database D give
        // ...getfessdetails.php?student_roll_no=12&session_value=S&userdatabasename=D, with no
        // encoding of the values.
        String URL = getMainurl + getFeesUrl + rollNo + "&session_value=" + getsessionname + "&userdatabasename=" + getdbname;
        JsonObjectRequest jsonObjectRequest;
        Log.e("onurllll: ", "" + URL);
        // Volley delivers this listener on the main thread after this method returns, so the
        // cached totals set further down are shown first and then overwritten.
        jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("FeeResponse: ", "" + response.toString());
                try {
                    JSONArray array = response.getJSONArray("fees");
                    // Only the first entry supplies the headline totals and date; an empty array
                    // throws here, which skips every update and leaves the cached values showing.
                    JSONObject object = array.getJSONObject(0);
                     grand_total1 = object.getString("grand_total");
                     paid_amount1 = object.getString("paid_total");
                     balance_amount1 = object.getString("balance_total");
                  fee_date = object.getString("fee_submission_date");
                     status = object.getString("student_bus");
                    Log.e("status: ", status);
                      student_transport_fee = object.getString("student_transport_fee");
                    student_transport_fee_balance = object.getString("student_transport_fee_balance");
                    student_transport_fee_paid_total = object.getString("student_transport_fee_paid_total");
                    grand_total.setText("" + grand_total1);
                    paid_total.setText("" + paid_amount1);
                    balance_total.setText("" + balance_amount1);
                    last_fee_date.setText("" + fee_date);
                    // The field outlives the view, so it is reset to keep a recreated view from
                    // adding onto an earlier sum.
                    total_paid_balance = 0.0;
                    // Example: paid_total values "1500", "" and "2000.50" give 3500.5, because the
                    // empty one is skipped.
                    for (int j = 0; j < array.length(); j++) {

                        try {
                            String temppaidamount = array.getJSONObject(j).getString("paid_total");
                            if (!temppaidamount.equalsIgnoreCase("")) {
                                Double amount = Double.parseDouble(temppaidamount);
                                total_paid_balance = total_paid_balance + amount;
                            }
                        } catch (NullPointerException | NumberFormatException e) {
                            Toast.makeText(getActivity(), "Exception " + e, Toast.LENGTH_SHORT).show();
                        }

                    }
                    total_paid.setText("" + total_paid_balance);
                    String mygrand_total = object.getString("grand_total");
                    String mypaidtotal = object.getString("paid_total");
                    String mybalance_total = object.getString("balance_total");
                    // Saving here is what lets the next opening of this screen show these totals
                    // before its own request completes.
                    session.setFees(mygrand_total, mypaidtotal, mybalance_total, total_paid_balance, fee_date);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(jsonObjectRequest);


        // Shows the last saved totals until the response arrives
        HashMap<String, String> user2 = session.getFees();
        String grandtotal = user2.get("key_grandtotal");
        String paidtotal = user2.get("key_paidtotal");
        String balancetotal = user2.get("key_balancetotal");
        String totalbalance = user2.get("key_totalbalance");
        String feedate = user2.get("key_feedate");

        grand_total.setText(grandtotal);
        paid_total.setText(paidtotal);
        balance_total.setText(balancetotal);
        total_paid.setText(totalbalance);
        last_fee_date.setText(feedate);
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // The transport fields and status are read at click time, so they hold whatever
                 // the latest parsed response set, or null.
                 Intent intent = new Intent(getActivity(), GetAllFeeInstallMent.class);
                intent.putExtra("rollno",rollNo);
                intent.putExtra("schoolcode",getschoolcode);
                Log.e("onClick: ",""+student_transport_fee+"    "+student_transport_fee_balance+"    "+student_transport_fee_paid_total);
                intent.putExtra("student_transport_fee",student_transport_fee);
                intent.putExtra("student_transport_fee_balance",student_transport_fee_balance);
                intent.putExtra("student_transport_fee_paid_total",student_transport_fee_paid_total);
                intent.putExtra("status",status);
                startActivity(intent);
            }
        });

        return view1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (requestQueue != null) {
            // Stopping the queue keeps its dispatchers from delivering a response after the view
            // is gone; onCreateView builds a new queue each time.
            requestQueue.stop();
            requestQueue = null;
        }
    }


}
