/*
 * Lets a teacher record a fee payment for one student. onCreate reads the student from intent
 * extras, and the domain and user database name from stored preferences and the session, then
 * calls getFeesData. That response fills the parallel lists feeTypeModelArrayList, feesYear,
 * balanceyear, obja and sumof, and sets the list adapter. Each row's text watcher writes the typed
 * amount into sumof at the row index and recomputes the shared paidTotal shown in total_paid.
 * submit then posts the form fields plus one set of keys per row, indexed the same way, so the
 * lists must stay in step and in the server's row order.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.studentfees;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Session;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Sharedpreference;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherMainActivity2;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All screen state lives in fields. The per-row lists are appended to only in getFeesData; after
 * that, the adapter's watchers overwrite obja and sumof in place.
 */
public class FeeSubmit extends AppCompatActivity {

    TextView stu_name,stu_roll,stu_class,getDate, paymentmode,total_fee_year,total_fee_balance,cheque_date,total_paid;
    Intent intent;
    /**
     * Student details copied from the launching intent's extras in onCreate; each is null when its
     * extra is absent.
     */
    String s_roll,s_name,s_class,s_section,s_photo,domain,s_f_name,s_sms_contact_number,session_value;
    SharedPreferences sharedPreferences;
    EditText cheque_bank_name,neft_bank_name,neft_account_number,cheque_number;

    ImageView stu_image;
    CardView student_payment_mode,cheque_layout,neft_layout;
    ArrayList<FeeTypeModel> feeTypeModelArrayList;
    ListView listView;
    Button submit;
    /**
     * sumtext is a scratch sum that beforeTextChanged resets to 0 on every edit. mYear1, mMonth1
     * and mDay1 hold today's date to open the cheque date picker, and chequeDay keeps the picked
     * day of month.
     */
    int sumtext, mYear1, mMonth1, mDay1,chequeDay;
    DatePickerDialog datePickerDialog;
    /**
     * Static, so every FeeSubmit instance shares the value last read from the session in onCreate.
     */
    static String userdatabasename;
    /**
     * mDay3 is the picked cheque date as day/month/year. fee_receipt comes from the fee response
     * and stays null until getFeesData succeeds.
     */
    String urlname,mDay3,fee_receipt;
    Session session;
    /**
     * Parallel to feeTypeModelArrayList by index: feesYear holds each row's fee_type_amount,
     * balanceyear its fee_balance_amount, and obja the raw text typed in that row.
     */
    ArrayList<String> feesYear,balanceyear,obja;
    /**
     * Each row's parsed paid amount, 0 when the row is empty or not numeric; its size is also sent
     * as serial_no.
     */
    ArrayList<Integer>sumof;
    AlertDialog alertDialog;
    /**
     * Total paid across all rows as last computed by a watcher; it drops by a row's amount when
     * that row is emptied.
     */
    int paidTotal;
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_activity_fee_submit);
        getSupportActionBar().hide();
        sharedPreferences=Sharedpreference.with(getApplicationContext()).getSharedPreferences();
        domain=sharedPreferences.getString("domain","");
        session = new Session(getApplicationContext());
        HashMap<String, String> url = session.getData();
        urlname =url.get("urlname");
        HashMap<String, String> db = session.getDatabaseName();
        userdatabasename =db.get("userrightsdbname");

        intent=getIntent();
        s_name=intent.getStringExtra("s_name");
        s_roll=intent.getStringExtra("s_roll");
        s_class=intent.getStringExtra("s_class");
        s_section=intent.getStringExtra("s_section");
        s_f_name=intent.getStringExtra("s_f_name");
        s_photo=intent.getStringExtra("s_photo");
        s_sms_contact_number=intent.getStringExtra("s_sms_contact_number");
        session_value=intent.getStringExtra("session");

        stu_image=(ImageView)findViewById(R.id.stu_image);
        stu_name=(TextView)findViewById(R.id.stu_name);
        stu_roll=(TextView)findViewById(R.id.stu_roll);
        stu_class=(TextView)findViewById(R.id.stu_class);
        getDate=(TextView)findViewById(R.id.getcurrentDate);
        student_payment_mode=(CardView)findViewById(R.id.student_payment_mode);
        paymentmode=(TextView)findViewById(R.id.paymentmode);
        listView=(ListView)findViewById(R.id.listview);
        total_paid=(TextView)findViewById(R.id.total_paid);
        total_fee_year=(TextView)findViewById(R.id.total_fee_year);
        total_fee_balance=(TextView)findViewById(R.id.total_fee_balance);
        submit=(Button)findViewById(R.id.submit2);
        cheque_bank_name=(EditText)findViewById(R.id.cheque_bank_name);
        cheque_number=(EditText)findViewById(R.id.cheque_bank_number);
        neft_bank_name=(EditText)findViewById(R.id.neft_bank_name);
        neft_account_number=(EditText)findViewById(R.id.neft_account_number);
        cheque_date=(TextView)findViewById(R.id.cheque_date);
        cheque_layout=(CardView)findViewById(R.id.cheque_layout);
        neft_layout=(CardView)findViewById(R.id.neft_layout);
        toolbar=(Toolbar)findViewById(R.id.toolbar);

        toolbar.setTitle("Fees");
        // Picasso fetches the photo asynchronously from the student's folder, keyed by roll number
        // and photo file name.
        Picasso.with(getApplicationContext()).load("https://"+domain+".com/documents/student/"+s_roll+"/"+s_photo).into(stu_image);
        stu_name.setText(s_name);
        stu_roll.setText(s_roll);
        stu_class.setText(s_class);

        Calendar c = Calendar.getInstance();
        // The zero-padded day-month-year text shown here is later sent as fee_submission_date.
        SimpleDateFormat df1 = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate1 = df1.format(c.getTime());
        getDate.setText(formattedDate1);
        // The lists are created before getFeesData runs so that its response and the adapter have
        // something to append to and index into.
        feeTypeModelArrayList=new ArrayList<>();
        obja=new ArrayList<>();
        sumof=new ArrayList<>();
        balanceyear=new ArrayList<>();
        feesYear=new ArrayList<>();


        paymentmode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // paymentMode installs the touch listener that shows the payment mode picker.
                paymentMode();
            }
        });
        // The fee request is asynchronous, so the lists stay empty until its response arrives. A
        // submit before then sends no per-row keys and a null receipt number.
        getFeesData();
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        cheque_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                picDate();

            }
        });

    }
    //---------------DatePickerDialog------------//
    private void picDate(){

        // The picker opens on today's date each time, not on the last date picked.
        Calendar cal = Calendar.getInstance();
        mYear1 = cal.get(Calendar.YEAR);
        mMonth1 = cal.get(Calendar.MONTH);
        mDay1 = cal.get(Calendar.DAY_OF_MONTH);

        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {

                // show the picked date as year-month-day
                cheque_date.setText(year + "-"
                        + (monthOfYear + 1) + "-" + dayOfMonth);
                chequeDay=dayOfMonth;
                // Same date as day/month/year, with the picker's zero-based month shifted by one,
                // so month index 0 is sent as 1. Day and month are not zero-padded.
                mDay3=dayOfMonth+"/"+(monthOfYear+1)+"/"+year;

            }
        }, mYear1,mMonth1,mDay1);
        datePickerDialog.show();
    }

    private void submit(){
        // Posts the payment to submitFee.php on the same domain as the fee lookup.
        String url="https://"+domain+".com/api/submitFee.php";
        StringRequest stringrequest=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // Only status "1" gives feedback. It also reopens FeeSubmit for the same student in
                    // place of this one; other statuses and failed parses do nothing visible.
                    if(jsonObject.getString("status").equalsIgnoreCase("1")){
                        Toast.makeText(getApplicationContext(),"Fees Submitted",Toast.LENGTH_SHORT).show();
                        Intent i = new Intent(FeeSubmit.this, FeeSubmit.class);
                        // Copying the original extras makes the new screen load the same student
                        // again, with balances fetched fresh. finish keeps only one copy on the
                        // back stack.
                        i.putExtras(intent);
                        startActivity(i);
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error the form is left as it is, so the teacher can submit
                // again.
                Toast.makeText(getApplicationContext(),"Fees could not be submitted",Toast.LENGTH_SHORT).show();
            }
        }){

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it builds the request body, so every view's text is read
                // at that moment rather than when Submit was tapped.
                HashMap<String, String> params=new HashMap<>();

                params.put("fee_submission_date", getDate.getText().toString());
                params.put("student_roll_no", s_roll);

                params.put("student_name", s_name);
                params.put("student_father_name", s_f_name);
                params.put("session_value",session_value );
                params.put("student_class",s_class );
                // serial_no is the number of fee rows loaded.
                params.put("serial_no",String.valueOf(sumof.size()));
                params.put("student_class_section", s_section);
                // The mode is sent as the text shown. The cheque and NEFT fields are sent whatever
                // the mode, even while their cards are hidden.
                params.put("student_payment_mode", paymentmode.getText().toString());
                params.put("cheque_bank_name", cheque_bank_name.getText().toString());
                params.put("student_sms_contact_number",s_sms_contact_number);
                params.put("send_sms","abc");
                params.put("sms","xyz");
                params.put("cheque_no", cheque_number.getText().toString());
                params.put("cheque_date", cheque_date.getText().toString());
                params.put("neft_bank_name", neft_bank_name.getText().toString());
                params.put("neft_bank_account_no",neft_account_number.getText().toString());
                params.put("penalty_fee","0");
                params.put("student_admission_fee_balance",getDate.getText().toString());
                // grand_total and balance_total are the server's values as displayed; total_paid
                // is the sum last written by the row watchers.
                params.put("grand_total", total_fee_year.getText().toString());
                params.put("total_paid", total_paid.getText().toString());
                params.put("balance_total", total_fee_balance.getText().toString());
                params.put("fee_receipt_no", fee_receipt);
                params.put("userdatabasename", userdatabasename);
                for(int i=0; i<sumof.size();i++){
                    // Keys look like student_fee0_paid_total and student_fee1_paid_total. Each
                    // value is the row's parsed amount, or 0 if the row is empty or not numeric.
                    params.put("student_fee"+i+"_paid_total",sumof.get(i).toString());
                }
                // Balances and yearly amounts are sent as received, not reduced by the paid
                // amounts. Index N matches student_feeN_paid_total because all three lists were
                // filled in the same loop.
                for(int i=0; i<balanceyear.size();i++){
                    params.put("student_fee"+i+"_balance",balanceyear.get(i).toString());
                }
                for(int i=0; i<feesYear.size();i++){
                    params.put("student_fee"+i+"_total_amount_after_discount",feesYear.get(i).toString());
                }

                return params;
            }
        };
        // A new request queue is created for each submit.
        RequestQueue queue= Volley.newRequestQueue(this);
        queue.add(stringrequest);
    }
    private void getFeesData() {
        // Built from the domain and two string resources. No slash is inserted between
        // teachernewfeemodule and studentfees.php.
        String url = "https://"+domain+".com/"+getString(R.string.teacherbaseurl)+"/"+getString(R.string.teachernewfeemodule)+"studentfees.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only status "1" fills the rows and the adapter; for any other status the
                    // list stays empty.
                    if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject feesObject = jsonArray.getJSONObject(i);
                            FeeTypeModel model = new FeeTypeModel();
                            model.setFee_type(feesObject.getString("fee_type"));
                            model.setFee_type_amount(feesObject.getString("fee_type_amount"));
                            model.setFee_balance(feesObject.getString("fee_balance"));
                            model.setFee_balance_amount(feesObject.getString("fee_balance_amount"));
                            feesYear.add(feesObject.getString("fee_type_amount"));
                            balanceyear.add(feesObject.getString("fee_balance_amount"));
                            // One blank text slot and one zero amount per row, so the watchers can
                            // set() at their position and untouched rows are sent as 0.
                            obja.add(i,"");
                            sumof.add(i,0);
                            feeTypeModelArrayList.add(model);
                        }
                        // This is read after the loop. If the key is missing, a JSONException
                        // skips the adapter and both totals.
                        fee_receipt=jsonObject.getString("fee_receipt_no");

                        // The adapter holds the same list instance that was just filled.
                        CustomAdapter customAdapter=new CustomAdapter(getApplicationContext(),feeTypeModelArrayList);
                        listView.setAdapter(customAdapter);
                    }
                    // The totals are read whatever the status. A missing key throws and leaves the
                    // previous text.
                    total_fee_year.setText(jsonObject.getString("grand_total"));
                    total_fee_balance.setText(jsonObject.getString("balance_total"));



                } catch (JSONException E) {
                    // Any JSON error stops processing at that point; rows already appended stay in
                    // the lists.
                    E.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the lists stay empty and no rows are shown.
                Toast.makeText(getApplicationContext(),"Fee details could not be loaded",Toast.LENGTH_SHORT).show();
            }
        }) {


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> stringMap = new HashMap<>();
                // The server selects the fee rows by roll number within the given user database.
                stringMap.put("student_roll_no", s_roll);
                stringMap.put("userdatabasename", userdatabasename);

                return stringMap;
            }
        };


        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    //-----------payment mode------------//
    private void paymentMode(){
        // Returning true consumes every touch. The dialog opens only on ACTION_DOWN, so one press
        // opens one dialog.
        paymentmode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if(motionEvent.getAction()==MotionEvent.ACTION_DOWN){
                    // The array order maps to the index "which" passed to the item click.
                    final CharSequence[] modes={"Cash","Cheque","NEFT NetBanking"};

                    AlertDialog.Builder builder=new AlertDialog.Builder(FeeSubmit.this);
                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_select_payment_mode,null));
                    builder.setItems(modes,new DialogInterface.OnClickListener() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The text set here is what submit sends as student_payment_mode.
                            paymentmode.setText(modes[which]);
                            String mode= String.valueOf(modes[which]);
                            modeLayout(mode);
                        }
                    });
                    alertDialog=builder.create();
                    alertDialog.show();
                }
                return true;
            }
        });
    }

    /**
     * Each mode shows at most one of the two detail cards. A string matching none of the three
     * leaves visibility unchanged.
     */
    private void modeLayout(String mode) {
        if(mode.equalsIgnoreCase("Cheque")){
            cheque_layout.setVisibility(View.VISIBLE);
            neft_layout.setVisibility(View.GONE);
        }else if(mode.equalsIgnoreCase("Cash")){
            neft_layout.setVisibility(View.GONE);
            cheque_layout.setVisibility(View.GONE);
        }else if(mode.equalsIgnoreCase("NEFT NetBanking")){
            neft_layout.setVisibility(View.VISIBLE);
            cheque_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity, then the main teacher screen is started fresh.
        super.onBackPressed();
        Intent intent=new Intent(FeeSubmit.this,TeacherMainActivity2.class);
        startActivity(intent);
    }

    //-------------custom-adapter-------------//
    class CustomAdapter extends BaseAdapter{
        LayoutInflater layoutInflater;
       Context context;
       ArrayList<FeeTypeModel> feeTypeModelArrayList;

        /**
         * Renders one row per fee type. Each row has an editable paid amount whose watcher updates
         * the activity's shared sumof, obja, paidTotal and total_paid.
         */
        public CustomAdapter(Context context, ArrayList<FeeTypeModel> feeTypeModelArrayList) {
            this.context = context;
            this.feeTypeModelArrayList = feeTypeModelArrayList;
            this.layoutInflater=LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return feeTypeModelArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, not the model; callers read feeTypeModelArrayList
            // directly.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A new row view is inflated on every call, so each watcher is attached to a fresh
            // EditText.
            view=layoutInflater.inflate(R.layout.teacher_fee_submit_layout,null,false);
            final TextView fee_year=(TextView)view.findViewById(R.id.fee_year);
            TextView fee_paid=(TextView)view.findViewById(R.id.fee_paid);
            TextView fee_balance=(TextView)view.findViewById(R.id.fee_balance);
            TextView fees_year_amount=(TextView)view.findViewById(R.id.fee_year_amount);
            final EditText fee_paid_amount=(EditText)view.findViewById(R.id.fee_paid_amount);
            TextView fee_balance_amount=(TextView)view.findViewById(R.id.fee_balance_amount);

            // Row labels are the fee type name plus a suffix. Amounts are shown as the strings
            // received.
            fee_year.setText(feeTypeModelArrayList.get(i).getFee_type()+" Fee/year");
            fee_balance.setText(feeTypeModelArrayList.get(i).getFee_type()+" Balance/year");
            fee_paid.setText(feeTypeModelArrayList.get(i).getFee_type()+" Paid Amount");
            fees_year_amount.setText(feeTypeModelArrayList.get(i).getFee_type_amount());
            fee_balance_amount.setText(feeTypeModelArrayList.get(i).getFee_balance_amount());
            final int position=i;

            fee_paid_amount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Resetting to 0 here makes the sum below start from zero on each edit.
                    sumtext=0;

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    String s= editable.toString();

                    String fee_paid= fee_paid_amount.getText().toString();
                    try {
                        // When this row is emptied, its last amount (still in sumof) is taken off the
                        // total shown. For example, rows of 500 and 300 give 800, and emptying the
                        // second leaves 500.
                        if(fee_paid.matches("")){
                            paidTotal=paidTotal-sumof.get(position);
                            total_paid.setText(String.valueOf(paidTotal));
                        }

                    // Stores the raw text and zeroes the slot first, so a failed parse below
                    // leaves this row counted as 0.
                    obja.set(position,s);
                    sumof.set(position,0);

                    // Only the edited row's index is handled; the loop breaks after it.
                    for (int j=0;j<obja.size();j++ ){
                        if(j==position){
                        try{
                            // Throws NumberFormatException for empty text, non-digits such as
                            // "12a", or values beyond int range. The slot then stays 0 and
                            // total_paid is not rewritten here.
                            sumof.set(position,Integer.parseInt(obja.get(j)));


                            // Recomputes the total from every row. For example, sumof of 500, 300
                            // and 0 gives sumtext and paidTotal of 800.
                            for(int k=0;k<sumof.size();k++){

                                sumtext=sumtext+sumof.get(k);
                                paidTotal=sumtext;

                            }
                            // Checks this row's amount against this row's balance. For example, with
                            // a balance of 600, a row of 700 is over the limit, so a toast shows and
                            // total_paid keeps its old text. A non-numeric balance throws and is
                            // caught below.
                            if(sumof.get(position)>Integer.parseInt(feeTypeModelArrayList.get(position).getFee_balance_amount())){
                                Toast.makeText(getApplicationContext(),"Amount should be less than or equals to "+feeTypeModelArrayList.get(position).getFee_balance_amount(),Toast.LENGTH_SHORT).show();
                                break;
                            }
                            else{
                                // Reached only when the row is within its balance, so an
                                // over-limit entry still counts in paidTotal but not in the shown
                                // text.
                                total_paid.setText(String.valueOf(sumtext));
                            }
                        }catch (NumberFormatException e){
                            System.out.println("not a number");
                        }

                        break;}
                    }
                    }catch (Exception e){
                        // Catches anything else thrown while updating, such as an index outside
                        // the lists.
                        System.out.println("something error");
                    }

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }
            });




            return view;
        }
    }
}
