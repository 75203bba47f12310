/*
 * Binds a list of fee entries (Model) into RecyclerView rows that show the total, paid and payable
 * amounts and the session. Each row reports the user's taps to the rest of the screen through
 * local broadcasts with the action "custom-message" and the extras "item" and "code". Code "0"
 * selects the row's fee, with its position and fee code. Code "1" adds one of four extra amounts
 * read from the row's text, and code "2" sends back the running extra total when the checkbox is
 * cleared. The counters checkdata and l are fields of the adapter, so every row shares them.
 * Tapping a row's view link opens NewMonthAllFeeDetail with a month number, plus the school code
 * and roll number given to the constructor.
 */
package com.zenririx.school.simptionschoolsoftware.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zenririx.school.simptionschoolsoftware.NewModel;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.studentattentdance.AttendanceModel;
import com.zenririx.school.simptionschoolsoftware.student.fees1.Model;
import com.zenririx.school.simptionschoolsoftware.student.fees1.Monthly_fee.NewMonthAllFeeDetail;

import java.util.ArrayList;
import java.util.List;

public class AdapterForMonth extends RecyclerView.Adapter<AdapterForMonth.ProductViewHolder> {
    public static final String PREFS_GAME = "com.zenririx.papp.paytm";
    public static final String GAME_SCORE = "index";
    ArrayList<AttendanceModel> attendanceModels;
    String minusdata;
    /**
     * Running sum of the extra amounts tapped since a checkbox was last cleared. It is one value
     * for the whole adapter, not one per row, so taps in different rows add into the same total.
     */
    int checkdata = 0;
    /**
     * Goes from 0 to 1 on the first pay or title tap in any row. Only that first tap hides a
     * checkbox, because the check runs only while this is still 0.
     */
    int l = 0;
    int selectedPosition = 0;
    private Context mCtx;
    /**
     * Rows to show. Its size is the item count, and its indexes match the adapter positions that
     * the pay and title taps send as "index".
     */
    private List<Model> productList;
    String schoolcode;
    String rollno;
    private List<NewModel> list;

    /**
     * The list reference itself is stored, not a copy. The school code and roll number are used
     * only as extras for the detail screen.
     */
    public AdapterForMonth(Context mCtx, ArrayList<Model> productList, String schoolcode, String rollno) {
        this.mCtx = mCtx;
        this.productList = productList;
        this.schoolcode = schoolcode;
        this.rollno = rollno;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // Inflating with a null parent means the layout_* attributes on the row's root in the XML
        // are not applied. The RecyclerView's layout manager supplies default layout params
        // instead.
        View view = inflater.inflate(R.layout.scopelist, null);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {
        // Every click listener below captures this product and position as finals, so each
        // listener acts on the row it was bound for.
        final Model product = productList.get(position);

        holder.textViewTitle.setText(product.getFees());
        // The amounts are joined to the labels exactly as the getters return them, with no
        // formatting.
        holder.totalfee.setText("Your Total Fee       " + (product.getTotalFee()));
        holder.totalbal.setText("Payable Fee           " + (product.getTotalBalance()));
        holder.totalpaid.setText("Your Paid Fee        " + (product.getPaid_total()));
        holder.session.setText("Fee Session           "+product.getSession_value());
        // A balance text of "0", compared ignoring case, marks the fee fully paid. The check icon
        // replaces the image background, the title, checkbox, pay and view controls are hidden,
        // and the paid image is shown. A null balance would throw a NullPointerException here.
        if(product.getTotalBalance().equalsIgnoreCase("0")){
            holder.img.setBackgroundResource(R.drawable.ic_check_circle_black_24dp);
            holder.textViewTitle.setVisibility(View.GONE);
            holder.selectfee.setVisibility(View.GONE);
            holder.payfee.setVisibility(View.GONE);
            holder.viewdata.setVisibility(View.GONE);
            holder.paid.setVisibility(View.VISIBLE);


        }
        else  {
            // This branch sets only the title's visibility and the balance colour; the other
            // controls keep the visibility the layout gives them.
            holder.textViewTitle.setVisibility(View.VISIBLE);
            holder.totalbal.setTextColor(Color.parseColor("#FFCF334A"));
        }

        // Each amount view adds its own displayed number to checkdata and toasts the new sum. For
        // example, tapping "500" and then "300" makes checkdata 800, while the two broadcasts
        // carry only "500" and "300" with code "1". Text that is not a plain integer, including
        // empty text, makes Integer.parseInt throw before any broadcast is sent.
        holder.tamount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent("custom-message");
                String item = holder.tamount.getText().toString();
                checkdata = checkdata + Integer.parseInt(item);
                Toast.makeText(mCtx, String.valueOf(checkdata), Toast.LENGTH_SHORT).show();
                intent.putExtra("item", item);
                intent.putExtra("code", "1");

                LocalBroadcastManager.getInstance(mCtx).sendBroadcast(intent);

            }
        });

        // Same flow as the first amount, reading the text of tamount2.
        holder.tamount2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent("custom-message");
                String item = holder.tamount2.getText().toString();
                checkdata = checkdata + Integer.parseInt(item);
                Toast.makeText(mCtx, String.valueOf(checkdata), Toast.LENGTH_SHORT).show();
                intent.putExtra("item", item);
                intent.putExtra("code", "1");

                LocalBroadcastManager.getInstance(mCtx).sendBroadcast(intent);

            }
        });

        // Same flow again for tamount3. Its number adds into the same shared checkdata sum.
        holder.tamount3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent("custom-message");
                String item = holder.tamount3.getText().toString();
                checkdata = checkdata + Integer.parseInt(item);
                Toast.makeText(mCtx, String.valueOf(checkdata), Toast.LENGTH_SHORT).show();
                intent.putExtra("item", item);
                intent.putExtra("code", "1");

                LocalBroadcastManager.getInstance(mCtx).sendBroadcast(intent);

            }
        });

        // Last of the four amount views, handled like the others.
        holder.tamount4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent("custom-message");
                String item = holder.tamount4.getText().toString();
                checkdata = checkdata + Integer.parseInt(item);
                Toast.makeText(mCtx, String.valueOf(checkdata), Toast.LENGTH_SHORT).show();
                intent.putExtra("item", item);
                intent.putExtra("code", "1");

                LocalBroadcastManager.getInstance(mCtx).sendBroadcast(intent);

            }
        });


        // The click listener reads the checkbox state after the toggle. Checked shows the
        // transport label and the four amount views. Unchecked hides them and gives back the
        // accumulated sum.
        holder.selectfee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (holder.selectfee.isChecked()) {
                    holder.transportfee.setVisibility(View.VISIBLE);
                    holder.tamount.setVisibility(View.VISIBLE);
                    holder.tamount2.setVisibility(View.VISIBLE);
                    holder.tamount3.setVisibility(View.VISIBLE);
                    holder.tamount4.setVisibility(View.VISIBLE);

                } else {
                    // Unchecking removes the accumulated extra amount and resets it
                    Intent intent = new Intent("custom-message");
                    // The sum is put into the intent before checkdata is reset, so after the taps
                    // above the broadcast carries "800". Resetting first would always send "0".
                    intent.putExtra("item", String.valueOf(checkdata));
                    intent.putExtra("code", "2");
                    checkdata = 0;
                    LocalBroadcastManager.getInstance(mCtx).sendBroadcast(intent);
                    holder.transportfee.setVisibility(View.GONE);
                    holder.tamount.setVisibility(View.GONE);
                    holder.tamount2.setVisibility(View.GONE);
                    holder.tamount3.setVisibility(View.GONE);
                    holder.tamount4.setVisibility(View.GONE);
                }
            }
        });

        // The pay and title taps send the same selection. Only this one also sends the payable
        // balance as "payble".
        holder.payfee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides this row's checkbox only on the first selection in the whole list. Later
                // selections, in this row or others, leave their checkboxes as they are.
                if (l == 0) {
                    holder.selectfee.setVisibility(View.GONE);
                    l = 1;
                }
                String item = product.getFees();
                Intent intent = new Intent("custom-message");
                intent.putExtra("item", item);
                intent.putExtra("code", "0");
                // The balance text is sent unchanged, so the receiver gets the same string shown
                // after "Payable Fee".
                intent.putExtra("payble", product.getTotalBalance());
                // The adapter position is sent as a string and matches this row's index in
                // productList.
                intent.putExtra("index", String.valueOf(position));
                intent.putExtra("fees_code", product.getFeesCode());
                LocalBroadcastManager.getInstance(mCtx).sendBroadcast(intent);
            }
        });

        holder.textViewTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same first-tap-only hide as the pay tap, since both use the shared flag l.
                if (l == 0) {
                    holder.selectfee.setVisibility(View.GONE);
                    l = 1;
                }
                String item = product.getFees();
                Intent intent = new Intent("custom-message");
                intent.putExtra("item", item);
                intent.putExtra("code", "0");
                intent.putExtra("index", String.valueOf(position));
                intent.putExtra("fees_code", product.getFeesCode());
                LocalBroadcastManager.getInstance(mCtx).sendBroadcast(intent);
            }
        });

        // Opens the detail screen with the month number of the session year (April = 0 ... March = 11)
        holder.viewdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Matching compares the whole fee text ignoring case, so "may month" gives data
                // "1". Any text outside the twelve month names opens nothing. Each branch sends
                // product.getIndex() as "index", not the adapter position that the pay tap sends.
                if (product.getFees().equalsIgnoreCase("April Month")) {
                    Toast.makeText(mCtx, "click cheak", Toast.LENGTH_SHORT).show();
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mCtx, NewMonthAllFeeDetail.class);
                    // Only the April branch logs the school code and roll number and shows an
                    // extra toast before the fee name.
                    Log.e("onClick: ", schoolcode + "    " + rollno);
                    intent.putExtra("data", "0");
                    intent.putExtra("schoolcode", schoolcode);
                    intent.putExtra("rollno", rollno);
                    // The Model's own index is sent as a string; the detail screen receives the
                    // school code and roll number captured at construction.
                    intent.putExtra("index", String.valueOf(product.getIndex()));
                    mCtx.startActivity(intent);
                } else if (product.getFees().equalsIgnoreCase("May Month")) {
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mCtx, NewMonthAllFeeDetail.class);
                    intent.putExtra("data", "1");
                    intent.putExtra("schoolcode", schoolcode);
                    intent.putExtra("rollno", rollno);
                    intent.putExtra("index", String.valueOf(product.getIndex()));
                    mCtx.startActivity(intent);
                } else if (product.getFees().equalsIgnoreCase("June Month")) {
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mCtx, NewMonthAllFeeDetail.class);
                    intent.putExtra("data", "2");
                    intent.putExtra("schoolcode", schoolcode);
                    intent.putExtra("rollno", rollno);
                    intent.putExtra("index", String.valueOf(product.getIndex()));
                    mCtx.startActivity(intent);
                } else if (product.getFees().equalsIgnoreCase("July Month")) {
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mCtx, NewMonthAllFeeDetail.class);
                    intent.putExtra("data", "3");
                    intent.putExtra("schoolcode", schoolcode);
                    intent.putExtra("rollno", rollno);
                    intent.putExtra("index", String.valueOf(product.getIndex()));
                    mCtx.startActivity(intent);
                } else if (product.getFees().equalsIgnoreCase("August Month")) {
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mCtx, NewMonthAllFeeDetail.class);
                    intent.putExtra("data", "4");
                    intent.putExtra("schoolcode", schoolcode);
                    intent.putExtra("rollno", rollno);
                    intent.putExtra("index", String.valueOf(product.getIndex()));
                    mCtx.startActivity(intent);
                } else if (product.getFees().equalsIgnoreCase("September Month")) {
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mCtx, NewMonthAllFeeDetail.class);
                    intent.putExtra("data", "5");
                    intent.putExtra("schoolcode", schoolcode);
                    intent.putExtra("rollno", rollno);
                    intent.putExtra("index", String.valueOf(product.getIndex()));
                    mCtx.startActivity(intent);
                } else if (product.getFees().equalsIgnoreCase("October Month")) {
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mCtx, NewMonthAllFeeDetail.class);
                    intent.putExtra("data", "6");
                    intent.putExtra("schoolcode", schoolcode);
                    intent.putExtra("rollno", rollno);
                    intent.putExtra("index", String.valueOf(product.getIndex()));
                    mCtx.startActivity(intent);
                } else if (product.getFees().equalsIgnoreCase("November Month")) {
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mCtx, NewMonthAllFeeDetail.class);
                    intent.putExtra("data", "7");
                    intent.putExtra("schoolcode", schoolcode);
                    intent.putExtra("rollno", rollno);
                    intent.putExtra("index", String.valueOf(product.getIndex()));
                    mCtx.startActivity(intent);
                } else if (product.getFees().equalsIgnoreCase("December Month")) {
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mCtx, NewMonthAllFeeDetail.class);
                    intent.putExtra("data", "8");
                    intent.putExtra("schoolcode", schoolcode);
                    intent.putExtra("rollno", rollno);
                    intent.putExtra("index", String.valueOf(product.getIndex()));
                    mCtx.startActivity(intent);
                } else if (product.getFees().equalsIgnoreCase("January Month")) {
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mCtx, NewMonthAllFeeDetail.class);
                    intent.putExtra("data", "9");
                    intent.putExtra("schoolcode", schoolcode);
                    intent.putExtra("rollno", rollno);
                    intent.putExtra("index", String.valueOf(product.getIndex()));

                    mCtx.startActivity(intent);
                } else if (product.getFees().equalsIgnoreCase("February Month")) {
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mCtx, NewMonthAllFeeDetail.class);
                    intent.putExtra("data", "10");
                    intent.putExtra("schoolcode", schoolcode);
                    intent.putExtra("rollno", rollno);
                    intent.putExtra("index", String.valueOf(product.getIndex()));
                    mCtx.startActivity(intent);
                } else if (product.getFees().equalsIgnoreCase("March Month")) {
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mCtx, NewMonthAllFeeDetail.class);
                    intent.putExtra("data", "11");
                    intent.putExtra("schoolcode", schoolcode);
                    intent.putExtra("rollno", rollno);
                    intent.putExtra("index", String.valueOf(product.getIndex()));
                    mCtx.startActivity(intent);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // One row per fee entry; an empty list shows no rows.
        return productList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives every row its own type. RecyclerView then
        // reuses a holder only for the same position, so the visibility changes made while binding
        // stay with that row.
        return position;
    }


    /**
     * Looks up each row's widgets once per holder, so binding only sets text, visibility and
     * listeners.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView textViewTitle;
        TextView viewdata;
        TextView totalpaid;
        TextView totalbal;
        TextView totalfee;
        CheckBox selectfee;
        TextView transportfee;
        TextView tamount;
        TextView tamount2;
        TextView tamount3;
        TextView tamount4;
        RelativeLayout relativeLayout;
        TextView payfee;
        ImageView paid;
        TextView session;
        Spinner spinner;
        ImageView img;


        public ProductViewHolder(View itemView) {
            super(itemView);

            // The title view shows the fee name and is tappable, sending the same selection as the
            // pay button.
            textViewTitle = itemView.findViewById(R.id.example1);
            viewdata = itemView.findViewById(R.id.view);
            totalpaid = itemView.findViewById(R.id.paidfee);
            totalbal = itemView.findViewById(R.id.totalbal);
            totalfee = itemView.findViewById(R.id.totalfeee);
            // The checkbox that reveals or hides the four extra amount views and the transport
            // label.
            selectfee = itemView.findViewById(R.id.selectfee);
            transportfee = itemView.findViewById(R.id.transportfee);
            tamount = itemView.findViewById(R.id.tamount);
            tamount2 = itemView.findViewById(R.id.tamount2);
            tamount3 = itemView.findViewById(R.id.tamount3);
            tamount4 = itemView.findViewById(R.id.tamount4);
            relativeLayout = itemView.findViewById(R.id.one);
            // The pay control; tapping it broadcasts the selection together with the payable
            // balance.
            payfee = itemView.findViewById(R.id.pay_now);
            paid = itemView.findViewById(R.id.paid);
            session = itemView.findViewById(R.id.session);
            // Paid rows get the check-circle drawable as this image's background; the separate
            // paid image is made visible alongside it.
            img=itemView.findViewById(R.id.imageview);

        }


    }


}
