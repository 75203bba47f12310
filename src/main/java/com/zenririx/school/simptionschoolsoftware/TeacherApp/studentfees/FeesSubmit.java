/*
 * Shows one student's fees by type and sends the amounts a teacher enters to the school's fee
 * server. onCreate reads the student's details from the launching Intent and the database name
 * from Session, then getClassData posts to demofees.php. Its reply fills the fee-row list, the
 * transport and overall totals, and the receipt and admission-fee fields. Each row's watcher
 * stores the typed amount in obja and sumof at that row's position and shows the sum in
 * total_paid. Pressing pay_now calls submitFee, which posts the screen's values and every row's
 * amounts to demofess.php and opens FeeActivity when the reply status is 1.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.studentfees;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Session;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Sharedpreference;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeesSubmit extends AppCompatActivity {

    CircleImageView stu_image1;
    CircleImageView stupicfeesimg;
    TextView stu_name1, stu_class1, stu_roll1, total_fee_year, total_fee_balance, Transportfees;
    EditText transport_paid_amount, bank_name, account_number;

    Session session;
    ListView listview;
    Double s1 = 0.0, total_paid_text1 = 0.0, total_amount = 0.0;
    /**
     * Parallel per-row lists filled in the order of the server's data array. feesYear holds
     * fee_type_amount, balanceyear holds fee_balance_amount and obja holds the raw text typed in
     * each row's paid field.
     */
    ArrayList<String> feesYear, balanceyear, obja;
    /**
     * Whole-number paid amount per fee row at the same index as obja. It is seeded with 0 for each
     * row, so an untouched or unparsable row adds nothing to the total.
     */
    ArrayList<Integer> sumof;
    Intent intent;
    /**
     * sumtext is the running total rebuilt on each edit. i keeps the last total so an emptied
     * field can show a rounded value.
     */
    int sumtext, i;
    String s_name2, section, s_f_name, s_photo, s_sms_contact_number, s_roll, address, city, state, pincode;

    static String domain;
    static String urlname;
    static String userdatabasename;
    static String school_info_medium;
    /**
     * Static, so every instance of this activity posts through the one queue created on first use.
     */
    static RequestQueue queue;
    String class3;
    String first_name;
    String last_name;
    String fee_receipt;
    String s_img2;
    String transportamount;
    String student_admission_fee_balance;
    SharedPreferences sharedPreferences;
    /**
     * Row count from the last successful load. submitFee sends it as serial_no and writes that
     * many numbered per-fee keys, so it stays 0 if the fee list never loaded.
     */
    int sumoflength = 0;

    View view, view1;

    /**
     * Row models shown by CustomAdapter. Positions here match the indexes of feesYear,
     * balanceyear, obja and sumof.
     */
    ArrayList<Fee2Model> feeTypeModelArrayList;
    Button pay_now;
    TextView total_paid;
    static String student_medium, student_shift;
    String account_number1, bank_name1,  neft_bank_name, neft_account_number, student_admission_fee, student_admission_fee_paid;
    AlertDialog.Builder dialog;
    int random;
    String formattedDate;
    String s_name, s_class, s_f_phone, s_session, s_roll2, s_section, session_value;
    LinearLayout transportlayout;
    TextView transportbalance;

    /**
     * Views are bound before getClassData runs, because its reply writes into them. The list and
     * totals stay empty until that asynchronous reply arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_activity_fees_submit);
        transportlayout=findViewById(R.id.transPort_layout_id);
        stu_name1 = findViewById(R.id.stu_name);
        stupicfeesimg = findViewById(R.id.stufees_image11);
        Transportfees = findViewById(R.id.Transport_Fees);
        transportbalance = findViewById(R.id.transport_fee_balance);
        transport_paid_amount = findViewById(R.id.transport_paid_balance);
        stu_class1 = findViewById(R.id.stu_class);
        stu_roll1 = findViewById(R.id.stu_roll);
        total_fee_year = findViewById(R.id.total_fee_year);
        total_fee_balance = findViewById(R.id.total_fee_balance);
        total_paid = findViewById(R.id.total_paid);
        total_paid.setText("0");
        listview = findViewById(R.id.listview);
        pay_now = findViewById(R.id.pay_now);
        feeTypeModelArrayList = new ArrayList<>();
        feesYear = new ArrayList<>();
        balanceyear = new ArrayList<>();
        obja = new ArrayList<>();
        sumof = new ArrayList<>();

        sharedPreferences = Sharedpreference.with(getApplicationContext()).getSharedPreferences();
        domain = sharedPreferences.getString("domain", "");
        intent = getIntent();
        // getStringExtra returns null for any extra the caller did not put. These values are later
        // put unchanged into the submit request.
        s_name2 = intent.getStringExtra("s_name");
        s_roll = intent.getStringExtra("s_roll");
        student_shift = intent.getStringExtra("shift");
        student_medium = intent.getStringExtra("student_medium");
        s_class = intent.getStringExtra("s_class");
        section = intent.getStringExtra("s_section");
        s_f_name = intent.getStringExtra("s_f_name");
        s_photo = intent.getStringExtra("s_photo");

        s_sms_contact_number = intent.getStringExtra("s_sms_contact_number");
        session_value = intent.getStringExtra("session");

        stu_name1.setText(s_name2);
        stu_roll1.setText(s_roll);

        session = new Session(getApplicationContext());
        HashMap<String, String> userDetails = session.getData();
        urlname = userDetails.get("urlname");
        HashMap<String, String> user = session.getDatabaseName();
        userdatabasename = user.get("userrightsdbname");
        // Starts the asynchronous load. It returns at once, and the fields that submitFee needs
        // are filled only in the response callback.
        getClassData();
        // The photo comes from FeeFragment1 as Base64 image data. Both caches are bypassed.
        Glide.with(getApplicationContext()).load(Base64.decode(s_photo, Base64.DEFAULT)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(stupicfeesimg);
        pay_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitFee();
            }
        });
    }

    /**
     * Builds a POST to demofess.php whose form fields are taken from the screen and from the state
     * the load left behind. Only a status of "1" in the reply counts as success.
     */
    private void submitFee() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // The date is formatted as yyyy-MM-dd, for example 2-digit month and day such as
        // 2024-03-07. The same string is sent as both fee_submission_date and cheque_date.
        formattedDate = df.format(c.getTime());
        Log.e("formatdate===>>>", String.valueOf(formattedDate));
        Log.e("dfcdsfdvg", section + "	" + s_name2 +  "	"  + s_f_name + "	" + s_session + "	" + s_class);


        String URL = "https://" + domain + ".com/" + getString(R.string.teacherbaseurl) + "/" + getString(R.string.teachernewfeemodule) +"demofess.php";
        StringRequest sr = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("responsew===>>>", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException when status is absent, which falls into the
                    // catch below and shows the failure message.
                    String status = jsonObject.getString("status");
                    // Only a status of "1" shows the confirmation and opens FeeActivity. Any other
                    // status, an unparsable body or a network error shows a message instead.
                    if (status.equalsIgnoreCase("1")) {

                        Toast.makeText(FeesSubmit.this.getApplicationContext(), "Fees Submitted", Toast.LENGTH_SHORT).show();
                        // The Intent has no flags and this activity does not call finish, so this
                        // screen stays below FeeActivity.
                        Intent i = new Intent(getApplicationContext(), FeeActivity.class);
                        startActivity(i);

                    } else {
                        Toast.makeText(FeesSubmit.this, "Fees could not be submitted", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(FeesSubmit.this, "Fees could not be submitted", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(FeesSubmit.this, "Fees could not be submitted", Toast.LENGTH_SHORT).show();
            }
        }) {
            // Volley calls getParams when it builds the request body, so the text views are read
            // at that moment, not when the button was pressed.
            @SuppressLint("LongLogTag")
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("userdatabasename", userdatabasename);
                Log.e("userdatabasename=>>", userdatabasename);
                map.put("fee_submission_date", formattedDate);
                Log.e("formattedDate=>>", formattedDate);
                map.put("student_roll_no", s_roll);
                Log.e("s_roll2=>>", s_roll);
                map.put("student_father_name", s_f_name);
                Log.e("s_f_name=>>", s_f_name);
                // serial_no carries the number of fee rows, which is also the count of each
                // numbered key group below.
                map.put("serial_no", String.valueOf(sumoflength));
                Log.e("sumoflength=>>", String.valueOf(sumoflength));
                map.put("student_admission_fee_balance",student_admission_fee_balance);
                Log.e("student_admission_fee_balance=>>",student_admission_fee_balance);
                // The grand and balance totals are the server values that getClassData wrote.
                // total_paid is the sum the row watchers last displayed.
                map.put("grand_total", total_fee_year.getText().toString());
                map.put("total_paid", total_paid.getText().toString());
                Log.e("total_paid=>>",total_paid.getText().toString());
                map.put("balance_total", total_fee_balance.getText().toString());
                map.put("session_value",session_value);
                Log.e("session_value=>>",session_value);
                map.put("student_name",s_name2);
                Log.e("s_name2=>>",s_name2);
                map.put("student_class",s_class);
                Log.e("s_class=>>",s_class);
                map.put("student_class_section",section);
                Log.e("section=>>",section);

                map.put("student_admission_fee",student_admission_fee);
                Log.e("student_admission_fee=>>",student_admission_fee);
                map.put("student_admission_fee_paid",student_admission_fee_paid);
                Log.e("student_admission_fee_paid=>>",student_admission_fee_paid);
                map.put("student_admission_fee_balance",student_admission_fee_balance);
                Log.e("student_admission_fee_balance=>>",student_admission_fee_balance);
                map.put("fee_receipt_no", fee_receipt);
                Log.e("fee_receipt=>>",fee_receipt);

                // Payment mode, both bank fields and the penalty are fixed values, whatever the
                // teacher entered.
                map.put("student_payment_mode","NEFT");
                map.put("student_transport_fee",Transportfees.getText().toString());
                Log.e("student_transport_fee=>>",Transportfees.getText().toString());
                map.put("student_transport_fee_balance",transportbalance.getText().toString());
                Log.e("student_transport_fee_balance=>>",transportbalance.getText().toString());
                // The transport paid amount is sent on its own here and is never added into
                // total_paid.
                map.put("transport_fee_paid",transport_paid_amount.getText().toString());
                map.put("neft_bank_name","Netbanking");
                map.put("neft_bank_account_no","Netbanking");
                map.put("penalty_fee","0");
                map.put("student_shift",student_shift);
                map.put("student_medium",student_medium);
                map.put("cheque_date",formattedDate);
                Log.e("formattedDate=>>", formattedDate);
                // The keys are numbered from 1 while the lists are read from 0. With three rows
                // and sumof of [100, 0, 250], this sends student_fee1_paid_total=100,
                // student_fee2_paid_total=0 and student_fee3_paid_total=250, and the two loops
                // below do the same for the balance and per-year values.
                int g=1;
                for (int j=0;j<sumoflength; j++) {
                    map.put("student_fee"+g+"_paid_total",sumof.get(j).toString());
                    Log.e("student_fee"+g+"_paid_total",sumof.get(j).toString());
                    g++;

                }
                int b=1;
                for (int j=0;j<sumoflength; j++)
                {
                    map.put("student_fee"+b+"_balance", balanceyear.get(j).toString());
                    Log.e("student_fee"+b+"_balance", balanceyear.get(j).toString());
                    b++;
                }
                int k=1;
                for (int j=0;j<sumoflength; j++)
                {
                    map.put("student_fee" + k + "_per_year", feesYear.get(j).toString());
                    Log.e("student_fee'.$i.'_per_year", feesYear.get(j).toString());
                    k++;
                }

                return map;
            }
        };
        requestQueue().add(sr);
    }

    /**
     * Posts the roll number and database name, then fills the row lists, the adapter and the total
     * views from the JSON reply. A parse failure or network error shows a message.
     */
    private void getClassData() {

        // Only these three lists are reset here. obja and feeTypeModelArrayList are not cleared.
        sumof.clear();
        balanceyear.clear();
        feesYear.clear();
        String URL = "https://" + domain + ".com/" + getString(R.string.teacherbaseurl) + "/" + getString(R.string.teachernewfeemodule) +"demofees.php";
        StringRequest sr = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);


                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        // Fixed at the array length, so the submit loops read exactly as many
                        // entries as were added below.
                        sumoflength = jsonArray.length();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            Fee2Model feeTypeModel = new Fee2Model();
                            feeTypeModel.setFee_type(jsonObject1.getString("fee_type"));
                            feeTypeModel.setFee_type_amount(jsonObject1.getString("fee_type_amount"));
                            feeTypeModel.setFee_balance(jsonObject1.getString("fee_balance"));
                            feeTypeModel.setFee_balance_amount(jsonObject1.getString("fee_balance_amount"));
                            Log.e("typeeee===>>>", jsonObject1.getString("fee_type"));


                            feesYear.add(jsonObject1.getString("fee_type_amount"));
                            balanceyear.add(jsonObject1.getString("fee_balance_amount"));



                            // Each row gets one slot in each list, seeded empty or 0, so the row
                            // watcher can overwrite its slot with set(position, ...) instead of
                            // adding.
                            obja.add(i, "");
                            sumof.add(i, 0);
                            feeTypeModelArrayList.add(feeTypeModel);

                        }
                        // These keys are read only when status is 1. Otherwise the fields stay
                        // null.
                        fee_receipt = jsonObject.getString("fee_receipt_no");
                        student_admission_fee=jsonObject.getString("student_admission_fee");
                        student_admission_fee_balance=jsonObject.getString("student_admission_fee_balance");
                        student_admission_fee_paid=jsonObject.getString("student_admission_fee_paid");

                        CustomAdapter customAdapter = new CustomAdapter(getApplicationContext(), feeTypeModelArrayList);
                        listview.setAdapter(customAdapter);

                    }
                    
                    // bus_status is read whatever the status was. If the key is missing, getString
                    // throws, the catch shows the load-failure message and the two totals below
                    // are not set.
                    String bus_status=jsonObject.getString("bus_status");
                    // For any value other than Yes, the transport views keep the text they had.
                    if(bus_status.equalsIgnoreCase("Yes")) {
                        Transportfees.setText(jsonObject.getString("transposrt_total_amount"));
                        transportbalance.setText(jsonObject.getString("student_transport_fee_balance"));
                    }

                    total_fee_year.setText(jsonObject.getString("grand_total"));
                    total_fee_balance.setText(jsonObject.getString("balance_total"));

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(FeesSubmit.this, "Fee details could not be loaded", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(FeesSubmit.this, "Fee details could not be loaded", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("student_roll_no", s_roll);
                map.put("userdatabasename", userdatabasename);
                return map;
            }
        };
        requestQueue().add(sr);
    }

    /**
     * Builds the queue lazily with the application context, so the queue does not hold a reference
     * to the activity.
     */
    private RequestQueue requestQueue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(getApplicationContext());
        }
        return queue;
    }

    /**
     * One row per Fee2Model. Each row has an EditText whose watcher updates the activity's per-row
     * lists and total_paid.
     */
    class CustomAdapter extends BaseAdapter {
        Context context;
        ArrayList<Fee2Model> arrayList;
        LayoutInflater layoutInflater;

        public CustomAdapter(Context context, ArrayList<Fee2Model> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position and not the model. The shown code reads rows only through
            // arrayList.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so each call
            // attaches a fresh watcher. A rebuilt row's field starts empty, while obja and sumof
            // still hold the value last typed at that position.
            convertView = layoutInflater.inflate(R.layout.fees_layout, null, false);

            TextView fee_year = convertView.findViewById(R.id.fee_year);
            TextView fee_year_am = convertView.findViewById(R.id.fee_year_amount);
            TextView fee_balance = convertView.findViewById(R.id.fee_balance);
            TextView fee_balance_am = convertView.findViewById(R.id.fee_balance_amount);
            TextView fee_pay = convertView.findViewById(R.id.fee_pay);
            final EditText fee_paid_amount = convertView.findViewById(R.id.fee_paid_amount);


            s1 = Double.valueOf(0);

            // The watcher captures position, so all its writes go to this row's slot in obja and
            // sumof.
            fee_paid_amount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Resets the sum before each edit, so afterTextChanged rebuilds the total from
                    // zero instead of adding onto the previous one.
                    sumtext = 0;

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    total_paid.setVisibility(View.VISIBLE);

                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (s.equals("")) {
                   }
                    final String ss = s.toString();
                    Log.e("ss==>>" + position, ss);

                    String fee_paid_text = fee_paid_amount.getText().toString();
                    try {
                        // An empty field rounds the last total down to a multiple of ten by
                        // integer division, e.g. 357 becomes 350. Parsing the empty text below
                        // then throws, so this row counts as 0 and the shown total is
                        // recomputed from the other rows.
                        if (fee_paid_text.matches("")) {
                            i = i / 10;
                            i = i * 10;
                            total_paid.setText(String.valueOf(i));
                            Toast.makeText(FeesSubmit.this, "Please enter minimum Zero amount 0", Toast.LENGTH_SHORT).show();
                        }
                            String A = obja.get(position);
                            // The row's slot is cleared to 0 before parsing, so text that fails to
                            // parse removes this row's earlier amount from the total.
                            obja.set(position, ss);
                            sumof.set(position, 0);

                            // recompute the total from every row once this row's value is stored
                            for (int x = 0; x < obja.size(); x++) {
                               Log.e("arrsum==>>" + x, String.valueOf(obja.get(x)));
                                // Only the edited row's index does any work. Reaching it parses
                                // the value, sums all rows and breaks out.
                                if (x == position) {
                                    try {

                                        // Only whole numbers parse. A value like "12.5" throws,
                                        // and the total is recomputed with this row as 0.
                                        int a = Integer.parseInt(obja.get(x));
                                        sumof.set(position, a);
                                    } catch (NumberFormatException num) {
                                        System.out.println("not a number");
                                    }

                                    // Adds every row's stored amount. For example, with sumof of
                                    // [100, 0, 250] and "50" typed in row 1, the rows become [100,
                                    // 50, 250] and the total shown is 400.
                                    for (int j = 0; j < sumof.size(); j++) {
                                        sumtext += sumof.get(j);
                                       i = sumtext;

                                    }
                                    transport_paid_amount.getText().toString();
                                    // Shows the sum of the fee rows only. submitFee later sends
                                    // this text as total_paid.
                                    total_paid.setText(String.valueOf(sumtext));
                                    break;
                                }

                            }
                        }

                     catch (Exception e) {
                        System.out.println("something error");
                    }
                }
            });

            // The labels append fixed suffixes to the server's fee_type, and the amounts are shown
            // as the strings the server sent.
            fee_year.setText(arrayList.get(position).getFee_type() + " Fee/year");
            fee_year_am.setText(arrayList.get(position).getFee_type_amount());
            fee_balance.setText(arrayList.get(position).getFee_balance() + " Balance/year");
            fee_balance_am.setText(arrayList.get(position).getFee_balance_amount());
            fee_pay.setText(arrayList.get(position).getFee_type() + " Paid Amount");

            return convertView;

        }
    }
}
