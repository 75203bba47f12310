/*
 * Lists a student's fee installments with their total, paid and remaining amounts. The roll number
 * and school code arrive as Intent extras and are sent as form fields in a POST to a fixed
 * address. The reply is trimmed to its outer braces, parsed, and for status "200" each "fees"
 * entry becomes a GetAllFeeMonthModel in monthlist. CustomAdapter draws those rows; tapping a
 * button labelled Installment1 to Installment3 opens MonthFeeInDetail. The request queue is
 * stopped in onDestroy.
 */
package com.zenririx.school.simptionschoolsoftware.student.fees1;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAllFeeInstallMent extends AppCompatActivity {
    ListView listView;
    ArrayList<GetAllFeeMonthModel> monthlist;
    String rollno, schoolcode, dbname;
    RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_all_fee_install_ment);
        listView = (ListView) findViewById(R.id.getfeemonthname);
       monthlist = new ArrayList<>();
       // The caller must pass "rollno" and "schoolcode"; if the Intent has no extras, getExtras()
       // returns null and this line throws.
       rollno =getIntent().getExtras().getString("rollno");
       schoolcode =getIntent().getExtras().getString("schoolcode");

       Toast.makeText(getApplicationContext(),rollno+" "+ schoolcode,Toast.LENGTH_SHORT).show();
        // The address is fixed; getParams below supplies the body fields, so nothing is added to
        // the URL.
        StringRequest request = new StringRequest(Request.Method.POST,"https://feeportal.example/school_software/newfolderwiseapi/studentapi/fees_installmentwise/studentfetchfeesdata.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.e("onResponse: ", response.toString());
                    // keep only the JSON object part of the response
                    int start = response.indexOf("{");
                    int end = response.lastIndexOf("}");
                    // start is -1 when there is no "{", and end falls below start when no "}"
                    // follows it; either way nothing is shown.
                    if (start < 0 || end < start) {
                        Toast.makeText(getApplicationContext(), "Unable to load fee details", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    JSONObject object = new JSONObject(response.substring(start, end + 1));
                    // Only status "200", in any letter case, fills the list; any other status
                    // leaves it empty with no message.
                    if (object.getString("status").equalsIgnoreCase("200")) {
                        JSONArray array = object.getJSONArray("fees");
                        for (int i = 0; i < array.length(); i++) {
                            GetAllFeeMonthModel model = new GetAllFeeMonthModel();
                            JSONObject object1 = array.getJSONObject(i);
                            // fees_type_name becomes the button label that the click handler
                            // matches; fees_code is kept as serialno, which this screen does not
                            // show.
                            model.setMonthname(object1.getString("fees_type_name"));
                            model.setTotalbalance(object1.getString("TotalFee"));
                            model.setPaidbalance(object1.getString("paid_total"));
                            model.setRemainingbalance(object1.getString("TotalBalance"));
                            model.setSerialno(object1.getString("fees_code"));
                            monthlist.add(model);
                            // A new adapter is built over the same monthlist on every row, so the
                            // list shows the rows parsed so far.
                            CustomAdapter adapter = new CustomAdapter(getApplicationContext(),monthlist);
                            listView.setAdapter(adapter);
                        }


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Unable to load fee details", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("student_roll_no", rollno);
                params.put("school_code", schoolcode);


                return params;
            }
        };

        queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(request);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (queue != null) {
            queue.stop();
        }
    }

    /**
     * Draws each GetAllFeeMonthModel as a button with three amounts; it keeps a reference to
     * monthlist, not a copy.
     */
    class CustomAdapter extends BaseAdapter
    {
        Context context;
        LayoutInflater layoutInflater;
        ArrayList<GetAllFeeMonthModel> arrayList;


        public CustomAdapter(Context context, ArrayList<GetAllFeeMonthModel> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position, not the model.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call; the recycled view passed in is not reused.
            view=layoutInflater.inflate(R.layout.getfeemonth,null,false);

            // It is final so the click listener can read the label it was given.
            final Button fee_type = (Button) view.findViewById(R.id.heading);
            TextView totalamount = (TextView) view.findViewById(R.id.totalamount);
            TextView paidamount = (TextView) view.findViewById(R.id.paidamount);
            TextView remainamaount = (TextView) view.findViewById(R.id.remainamount);

            Log.e("ToTalBalance: ",arrayList.get(i).getTotalbalance());

            fee_type.setText(arrayList.get(i).getMonthname());
            totalamount.setText(arrayList.get(i).getTotalbalance());
            paidamount.setText(arrayList.get(i).getPaidbalance());
            remainamaount.setText(arrayList.get(i).getRemainingbalance());

            // Any remaining amount whose text is not exactly "0" is coloured, so "0.00" or "150"
            // turn red while "0" keeps the layout's colour.
            if(!arrayList.get(i).getRemainingbalance().equalsIgnoreCase("0"))
            {
                remainamaount.setTextColor(Color.parseColor("#cc554c"));
            }
            fee_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only buttons labelled exactly Installment1 to Installment3 open the detail
                    // screen, passing "0" to "2" as "data". Any other label does nothing. The
                    // school code sent is the one this activity received.
                    if (fee_type.getText().equals("Installment1")) {
                        Intent intent5 = new Intent(getApplicationContext(), MonthFeeInDetail.class);
                        intent5.putExtra("data", "0");
                        intent5.putExtra("rollno", rollno);
                        intent5.putExtra("schoolcode", schoolcode);
                        startActivity(intent5);
                    }
                    if (fee_type.getText().equals("Installment2")) {
                        Intent intent5 = new Intent(getApplicationContext(), MonthFeeInDetail.class);
                        intent5.putExtra("data", "1");
                        intent5.putExtra("rollno", rollno);
                        intent5.putExtra("schoolcode", schoolcode);
                        startActivity(intent5);
                    }
                    if (fee_type.getText().equals("Installment3")) {
                        Intent intent5 = new Intent(getApplicationContext(), MonthFeeInDetail.class);
                        intent5.putExtra("data", "2");
                        intent5.putExtra("rollno", rollno);
                        intent5.putExtra("schoolcode", schoolcode);
                        startActivity(intent5);
                    }
                }
            });

            return view;
        }
    }
}
