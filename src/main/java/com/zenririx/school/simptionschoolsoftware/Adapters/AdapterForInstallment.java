/*
 * Lists a student's fee entries, one card per Model, and turns taps into in-app broadcasts or a
 * detail screen. onBindViewHolder fills each card and collapses its controls when the balance is
 * "0". It then wires three listeners per card. The checkbox shows or hides extra amount rows and,
 * on untick, broadcasts code "2". Pay broadcasts code "0" with the entry's details. The view link
 * opens newFeeDetail for Installment1 to Installment12. Broadcasts go through
 * LocalBroadcastManager under the action "custom-message", so any receiver registered for that
 * action in the same process gets them.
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
import com.zenririx.school.simptionschoolsoftware.newFeeDetail;
import com.zenririx.school.simptionschoolsoftware.student.fees1.Model;

import java.util.ArrayList;
import java.util.List;

public class AdapterForInstallment extends RecyclerView.Adapter<AdapterForInstallment.ProductViewHolder> {
    ArrayList<AttendanceModel> attendanceModels;
    /**
     * checkdata and payClicked belong to the adapter, not to a card, so every card's listeners
     * read and write the same two values.
     */
    int checkdata = 0;
    /**
     * schoolcode and rollno come from the constructor and are only forwarded as extras when
     * newFeeDetail is started.
     */
    String schoolcode, rollno;
    int payClicked = 0;
    int selectedPosition = 0;
    public static final String PREFS_GAME = "com.zenririx.papp.paytm";
    public static final String GAME_SCORE = "index";
    String minusdata;
    private List<NewModel> list;

    private Context mCtx;
    /**
     * Backs every count and bind; the constructor keeps the caller's ArrayList itself, so changes
     * the caller makes to it are seen on the next bind.
     */
    private List<Model> productList;

    public AdapterForInstallment(Context mCtx, ArrayList<Model> shipmentDetails, String schoolcode, String rollno) {
        this.mCtx = mCtx;
        this.productList = shipmentDetails;
        this.schoolcode = schoolcode;
        this.rollno = rollno;

    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.scopelist, null);
        return new ProductViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {
        // Declared final so the click listeners created below can capture this row's entry, and
        // with it the bind-time position.
        final Model product = productList.get(position);
        // Each amount line is its label concatenated with the raw string from the Model, with no
        // number formatting.
        holder.textViewTitle.setText(product.getFees());
        holder.totalfee.setText("Your Total Fee       " + product.getTotalFee());
        holder.totalbal.setText("Payable Fee           " + product.getTotalBalance());
        holder.totalpaid.setText("Your Paid Fee        " + product.getPaid_total());
        holder.session.setText("Fee Session           " + product.getSession_value());
        // A balance counts as settled only when its text is exactly "0"; "0.00" or "00" takes the
        // unpaid branch. Settled cards hide the title, checkbox, Pay control, detail link and paid
        // image, leaving the amount lines and a check icon.
        if (product.getTotalBalance().equalsIgnoreCase("0")) {
            holder.img.setBackgroundResource(R.drawable.ic_check_circle_black_24dp);
            holder.textViewTitle.setVisibility(View.GONE);
            holder.selectfee.setVisibility(View.GONE);
            holder.payfee.setVisibility(View.GONE);
            holder.viewdata.setVisibility(View.GONE);
            holder.paid.setVisibility(View.GONE);

        } else {
            // The unpaid branch sets only the title's visibility and the balance colour; the other
            // controls are left as they already are in the holder.
            holder.textViewTitle.setVisibility(View.VISIBLE);

            holder.totalbal.setTextColor(Color.parseColor("#FFCF334A"));

        }


        // A new listener replaces the old one on every bind, and isChecked() is read after the
        // click has already toggled the box, so the first branch runs when the user has just
        // ticked it.
        holder.selectfee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (holder.selectfee.isChecked()) {
                    holder.transportfee.setVisibility(View.VISIBLE);
                    holder.tamount.setVisibility(View.VISIBLE);
                    holder.tamount2.setVisibility(View.VISIBLE);
                    holder.tamount3.setVisibility(View.VISIBLE);
                    holder.tamount4.setVisibility(View.VISIBLE);

                } else {

                    // The value is copied into the extra before checkdata is reset, so the
                    // broadcast carries the count held at that moment and the next untick on any
                    // card starts from 0.
                    String minus = String.valueOf(checkdata);

                    Intent intent = new Intent("custom-message");
                    intent.putExtra("item", minus);
                    intent.putExtra("code", "2");
                    checkdata = 0;
                    // sendBroadcast returns at once and receivers run later on the main thread, so
                    // the visibility changes below happen before any receiver sees the message.
                    LocalBroadcastManager.getInstance(mCtx).sendBroadcast(intent);

                    holder.transportfee.setVisibility(View.GONE);
                    holder.tamount.setVisibility(View.GONE);
                    holder.tamount2.setVisibility(View.GONE);
                    holder.tamount3.setVisibility(View.GONE);
                    holder.tamount4.setVisibility(View.GONE);


                }
            }
        });
        holder.payfee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because payClicked is shared, only the first Pay click handled by this adapter
                // hides a checkbox, and only on the clicked card; later clicks on any card skip
                // this step but still broadcast.
                if (payClicked == 0) {

                    holder.selectfee.setVisibility(View.GONE);
                    payClicked = 1;
                }

                // Code "0" marks a payment request; the receiver gets the entry name as "item",
                // the amount as "payble", the adapter position as "index" and the entry's fees
                // code.
                String item = product.getFees();
                Intent intent = new Intent("custom-message");
                intent.putExtra("item", item);
                intent.putExtra("code", "0");
                // The amount sent is getTotalBalance(), the displayed payable fee, so a partly
                // paid entry sends only the outstanding balance.
                intent.putExtra("payble", product.getTotalBalance());
                // This is the position captured when the card was bound, sent as text like every
                // other extra here.
                intent.putExtra("index", String.valueOf(position));
                intent.putExtra("fees_code", product.getFeesCode());

                LocalBroadcastManager.getInstance(mCtx).sendBroadcast(intent);
            }
        });

        holder.viewdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names are matched case-insensitively against Installment1 to Installment12, and
                // each match sends "data" equal to the number minus one, e.g. "installment3" gives
                // "2"; any other name, such as "Installment13", makes the click do nothing.
                if (product.getFees().equalsIgnoreCase("Installment1")) {
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();

                    // Each branch shows a toast with the name and starts newFeeDetail with data,
                    // schoolcode, rollno and the Model's own index; newFeeDetail uses that index
                    // to choose which element of its fetched "fees" array to show, so getIndex()
                    // must follow that array's order.
                    Intent intent = new Intent(mCtx, newFeeDetail.class);

                    intent.putExtra("data", "0");
                    Log.e("onClick: ", schoolcode + "     " + rollno);
                    intent.putExtra("schoolcode", schoolcode);
                    intent.putExtra("rollno", rollno);
                    // Converted with String.valueOf because newFeeDetail reads every extra with
                    // getString.
                    intent.putExtra("index", String.valueOf(product.getIndex()));


                    // Started directly from mCtx with no FLAG_ACTIVITY_NEW_TASK, so mCtx has to be
                    // an Activity context for startActivity to succeed.
                    mCtx.startActivity(intent);
                } else if (product.getFees().equalsIgnoreCase("Installment2")) {
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(mCtx, newFeeDetail.class);

                    intent.putExtra("data", "1");
                    intent.putExtra("schoolcode", schoolcode);
                    intent.putExtra("rollno", rollno);
                    intent.putExtra("index", String.valueOf(product.getIndex()));

                    mCtx.startActivity(intent);
                } else if (product.getFees().equalsIgnoreCase("Installment3")) {
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(mCtx, newFeeDetail.class);

                    intent.putExtra("data", "2");
                    intent.putExtra("schoolcode", schoolcode);
                    intent.putExtra("rollno", rollno);
                    intent.putExtra("index", String.valueOf(product.getIndex()));

                    mCtx.startActivity(intent);
                } else if (product.getFees().equalsIgnoreCase("Installment4")) {
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(mCtx, newFeeDetail.class);

                    intent.putExtra("data", "3");
                    intent.putExtra("schoolcode", schoolcode);
                    intent.putExtra("rollno", rollno);
                    intent.putExtra("index", String.valueOf(product.getIndex()));

                    mCtx.startActivity(intent);
                } else if (product.getFees().equalsIgnoreCase("Installment5")) {
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(mCtx, newFeeDetail.class);

                    intent.putExtra("data", "4");
                    intent.putExtra("schoolcode", schoolcode);
                    intent.putExtra("rollno", rollno);
                    intent.putExtra("index", String.valueOf(product.getIndex()));

                    mCtx.startActivity(intent);
                } else if (product.getFees().equalsIgnoreCase("Installment6")) {
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(mCtx, newFeeDetail.class);

                    intent.putExtra("data", "5");
                    intent.putExtra("schoolcode", schoolcode);
                    intent.putExtra("rollno", rollno);
                    intent.putExtra("index", String.valueOf(product.getIndex()));

                    mCtx.startActivity(intent);
                } else if (product.getFees().equalsIgnoreCase("Installment7")) {
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(mCtx, newFeeDetail.class);

                    intent.putExtra("data", "6");
                    intent.putExtra("schoolcode", schoolcode);
                    intent.putExtra("rollno", rollno);
                    intent.putExtra("index", String.valueOf(product.getIndex()));

                    mCtx.startActivity(intent);
                } else if (product.getFees().equalsIgnoreCase("Installment8")) {
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(mCtx, newFeeDetail.class);

                    intent.putExtra("data", "7");
                    intent.putExtra("schoolcode", schoolcode);
                    intent.putExtra("rollno", rollno);
                    intent.putExtra("index", String.valueOf(product.getIndex()));

                    mCtx.startActivity(intent);
                } else if (product.getFees().equalsIgnoreCase("Installment9")) {
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(mCtx, newFeeDetail.class);

                    intent.putExtra("data", "8");
                    intent.putExtra("schoolcode", schoolcode);
                    intent.putExtra("rollno", rollno);
                    intent.putExtra("index", String.valueOf(product.getIndex()));

                    mCtx.startActivity(intent);
                } else if (product.getFees().equalsIgnoreCase("Installment10")) {
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(mCtx, newFeeDetail.class);

                    intent.putExtra("data", "9");
                    intent.putExtra("schoolcode", schoolcode);
                    intent.putExtra("rollno", rollno);
                    intent.putExtra("index", String.valueOf(product.getIndex()));

                    mCtx.startActivity(intent);
                } else if (product.getFees().equalsIgnoreCase("Installment11")) {
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(mCtx, newFeeDetail.class);

                    intent.putExtra("data", "10");
                    intent.putExtra("schoolcode", schoolcode);
                    intent.putExtra("rollno", rollno);
                    intent.putExtra("index", String.valueOf(product.getIndex()));

                    mCtx.startActivity(intent);
                } else if (product.getFees().equalsIgnoreCase("Installment12")) {
                    // Installment12 is the last name handled and maps to data "11".
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(mCtx, newFeeDetail.class);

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
        // One card per Model; the size is read from the list each time RecyclerView asks.
        return productList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so each card's holder is created for that row and
        // reused only for it.
        return position;
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        /**
         * transportfee and the four tamount views are shown or hidden only by the checkbox
         * listener; payfee and viewdata are plain TextViews made clickable by their listeners.
         */
        TextView textViewTitle, totalfee, totalpaid, totalbal, payfee, viewdata, transportfee, tamount, tamount2, tamount3, tamount4, session;
        RelativeLayout relativeLayout;
        CheckBox selectfee;
        ImageView img;
        ImageView paid;
        Spinner spinner;

        /**
         * All views are looked up once per holder so binds do not search the tree; each id must
         * exist in the scopelist layout, or the field is null and the first bind that uses it
         * fails.
         */
        public ProductViewHolder(View itemView) {
            super(itemView);

            textViewTitle = (TextView) itemView.findViewById(R.id.example1);
            viewdata = (TextView) itemView.findViewById(R.id.view);
            totalpaid = (TextView) itemView.findViewById(R.id.paidfee);
            totalbal = (TextView) itemView.findViewById(R.id.totalbal);
            totalfee = (TextView) itemView.findViewById(R.id.totalfeee);
            selectfee = (CheckBox) itemView.findViewById(R.id.selectfee);
            transportfee = itemView.findViewById(R.id.transportfee);
            tamount = itemView.findViewById(R.id.tamount);
            tamount2 = itemView.findViewById(R.id.tamount2);
            tamount3 = itemView.findViewById(R.id.tamount3);
            tamount4 = itemView.findViewById(R.id.tamount4);
            relativeLayout = itemView.findViewById(R.id.one);
            payfee = itemView.findViewById(R.id.pay_now);
            paid = itemView.findViewById(R.id.paid);
            session = itemView.findViewById(R.id.session);
            img = itemView.findViewById(R.id.imageview);

        }



    }
}
