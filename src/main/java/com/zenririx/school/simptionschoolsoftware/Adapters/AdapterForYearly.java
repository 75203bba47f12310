/*
 * Shows a student's fee plans as a RecyclerView list, with one card for each Model giving the
 * totals, the payable balance, the paid amount and the session. onBindViewHolder fills each card
 * and wires three taps. The checkbox toggles the extra amount rows and broadcasts a reset. The pay
 * button broadcasts the fee's name, balance, row index and fee code to a local "custom-message"
 * receiver. The view button opens a detail screen for the yearly plan or an installment. The
 * school code and roll number given to the constructor travel in every detail-screen intent, and
 * the fields checkdata and l are shared by every row rather than kept per card.
 */
package com.zenririx.school.simptionschoolsoftware.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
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
import com.zenririx.school.simptionschoolsoftware.student.fees1.Yearly_fee.NewYearAllFeeDetail;

import java.util.ArrayList;
import java.util.List;

public class AdapterForYearly extends RecyclerView.Adapter<AdapterForYearly.ProductViewHolder> {
    public static final String PREFS_GAME = "com.zenririx.papp.paytm";
    public static final String GAME_SCORE = "index";
    private Context mCtx;
    /**
     * checkdata is the value sent with the uncheck broadcast and is reset to zero afterwards. l
     * records whether a Pay tap has already hidden a checkbox; because it is one field for the
     * whole adapter, it flips from 0 to 1 only once across all rows.
     */
    int checkdata = 0, l = 0;
    String minusdata;
    private List<Model> productList;
    private List<NewModel> list;
    int selectedPosition = 0;
    String schoolcode, rollno;
    ArrayList<AttendanceModel> attendanceModels;


    //getting the context and product list with constructor
    public AdapterForYearly(Context mCtx, ArrayList<Model> productList, String schoolcode, String rollno) {
        // schoolcode and rollno are stored unchanged and passed as extras to whichever detail
        // screen the view button opens.
        this.mCtx = mCtx;
        this.productList = productList;
        this.schoolcode = schoolcode;
        this.rollno = rollno;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each card is built from the scopelist layout, and the holder looks up its child views
        // once so that later binds reuse them.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.scopelist, null);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {

        //getting the product of the specified position
        final Model product = productList.get(position);


        //binding the data with the viewholder views

        holder.textViewTitle.setText(product.getFees());
        holder.totalfee.setText("Your Total Fee       " + product.getTotalFee());
        holder.totalbal.setText("Payable Fee           " + product.getTotalBalance());
        holder.totalpaid.setText("Your Paid Fee        " + product.getPaid_total());
        holder.session.setText("Fee Session           " + product.getSession_value());
        // A plan counts as fully paid only when its balance text is exactly "0", ignoring case.
        // For "0", the title, checkbox, pay button and view button are hidden and the paid image
        // is shown. Any other text, such as "1500", keeps the title visible and recolours the
        // payable line.
        if (product.getTotalBalance().equalsIgnoreCase("0")) {
            holder.img.setBackgroundResource(R.drawable.ic_check_circle_black_24dp);
            holder.textViewTitle.setVisibility(View.GONE);
            holder.selectfee.setVisibility(View.GONE);
            holder.payfee.setVisibility(View.GONE);
            holder.viewdata.setVisibility(View.GONE);
            holder.paid.setVisibility(View.VISIBLE);
        } else {
            holder.textViewTitle.setVisibility(View.VISIBLE);
            holder.totalbal.setTextColor(Color.parseColor("#FFCF334A"));
        }
        holder.selectfee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isChecked already reflects the new state when the click listener runs, so
                // checking shows the transport row and the four amount rows, and unchecking hides
                // them.
                if (holder.selectfee.isChecked()) {
                    holder.transportfee.setVisibility(View.VISIBLE);
                    holder.tamount.setVisibility(View.VISIBLE);
                    holder.tamount2.setVisibility(View.VISIBLE);
                    holder.tamount3.setVisibility(View.VISIBLE);
                    holder.tamount4.setVisibility(View.VISIBLE);
                } else {

                    // Unchecking tells the receiver through code "2". The current checkdata is
                    // converted to a string and put in the intent before the field is reset, so
                    // resetting it to zero does not change the value that is sent.
                    Intent intent = new Intent("custom-message");
                    //put whatever data you want to send, if any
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

        // The intent passes the fee name, payable balance, row index and fee code to the
        // "custom-message" receiver, which handles the payment.
        holder.payfee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the first Pay tap anywhere in the list hides a checkbox, because l is an
                // adapter field and stays 1 afterwards. Later taps on other rows leave their
                // checkboxes visible.
                if (l == 0) {
                    holder.selectfee.setVisibility(View.GONE);
                    l = 1;
                }
                String fees = product.getFees();
                Intent intent = new Intent("custom-message");
                //put whatever data you want to send, if any
                intent.putExtra("item", fees);
                // Code "0" marks a payment request, as against code "2" from the checkbox. Every
                // extra is sent as a String, so the row index goes through String.valueOf.
                intent.putExtra("code", "0");
                intent.putExtra("payble", product.getTotalBalance());
                // position is the value captured when this card was bound, because the listener
                // closes over the final parameter.
                intent.putExtra("index", String.valueOf(position));
                intent.putExtra("fees_code", product.getFeesCode());
                LocalBroadcastManager.getInstance(mCtx).sendBroadcast(intent);


            }
        });
        holder.viewdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fee name, compared ignoring case, chooses the screen. "yearly" opens
                // NewYearAllFeeDetail with data "0", and "InstallmentN" for N from 2 to 12 opens
                // newFeeDetail with data N minus 1; for example, "Installment5" sends "4". Any
                // other name, including "Installment1", shows no toast and opens nothing.
                if (product.getFees().equalsIgnoreCase("yearly")) {
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();
                    // Each branch shows the fee name as a short toast, then starts the activity
                    // from mCtx with schoolcode and rollno attached.
                    Intent intent = new Intent(mCtx, NewYearAllFeeDetail.class);
                    intent.putExtra("data", "0");
                    intent.putExtra("schoolcode", schoolcode);
                    intent.putExtra("rollno", rollno);
                    mCtx.startActivity(intent);

                } else if (product.getFees().equalsIgnoreCase("Installment2")) {
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mCtx, newFeeDetail.class);
                    intent.putExtra("data", "1");
                    intent.putExtra("schoolcode", schoolcode);
                    intent.putExtra("rollno", rollno);
                    mCtx.startActivity(intent);
                } else if (product.getFees().equalsIgnoreCase("Installment3")) {
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mCtx, newFeeDetail.class);
                    intent.putExtra("data", "2");
                    intent.putExtra("schoolcode", schoolcode);
                    intent.putExtra("rollno", rollno);
                    mCtx.startActivity(intent);
                } else if (product.getFees().equalsIgnoreCase("Installment4")) {
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mCtx, newFeeDetail.class);
                    intent.putExtra("data", "3");
                    intent.putExtra("schoolcode", schoolcode);
                    intent.putExtra("rollno", rollno);
                    mCtx.startActivity(intent);
                } else if (product.getFees().equalsIgnoreCase("Installment5")) {
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mCtx, newFeeDetail.class);
                    intent.putExtra("data", "4");
                    intent.putExtra("schoolcode", schoolcode);
                    intent.putExtra("rollno", rollno);
                    mCtx.startActivity(intent);
                } else if (product.getFees().equalsIgnoreCase("Installment6")) {
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mCtx, newFeeDetail.class);
                    intent.putExtra("data", "5");
                    intent.putExtra("schoolcode", schoolcode);
                    intent.putExtra("rollno", rollno);
                    mCtx.startActivity(intent);
                } else if (product.getFees().equalsIgnoreCase("Installment7")) {
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mCtx, newFeeDetail.class);
                    intent.putExtra("data", "6");
                    intent.putExtra("schoolcode", schoolcode);
                    intent.putExtra("rollno", rollno);
                    mCtx.startActivity(intent);
                } else if (product.getFees().equalsIgnoreCase("Installment8")) {
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mCtx, newFeeDetail.class);
                    intent.putExtra("data", "7");
                    intent.putExtra("schoolcode", schoolcode);
                    intent.putExtra("rollno", rollno);
                    mCtx.startActivity(intent);
                } else if (product.getFees().equalsIgnoreCase("Installment9")) {
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mCtx, newFeeDetail.class);
                    intent.putExtra("data", "8");
                    intent.putExtra("schoolcode", schoolcode);
                    intent.putExtra("rollno", rollno);
                    mCtx.startActivity(intent);
                } else if (product.getFees().equalsIgnoreCase("Installment10")) {
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mCtx, newFeeDetail.class);
                    intent.putExtra("data", "9");
                    intent.putExtra("schoolcode", schoolcode);
                    intent.putExtra("rollno", rollno);
                    mCtx.startActivity(intent);
                } else if (product.getFees().equalsIgnoreCase("Installment11")) {
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mCtx, newFeeDetail.class);
                    intent.putExtra("data", "10");
                    intent.putExtra("schoolcode", schoolcode);
                    intent.putExtra("rollno", rollno);
                    mCtx.startActivity(intent);
                } else if (product.getFees().equalsIgnoreCase("Installment12")) {
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mCtx, newFeeDetail.class);
                    intent.putExtra("data", "11");
                    intent.putExtra("schoolcode", schoolcode);
                    intent.putExtra("rollno", rollno);
                    mCtx.startActivity(intent);
                }

            }


        });

    }


    @Override
    public int getItemCount() {
        // The row count is the size of the constructor's list, so an empty list shows no cards.
        return productList.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // Returning the position gives every row its own view type, so RecyclerView never hands
        // one position's holder to another. This keeps the views hidden on a paid card from
        // appearing on a different row, since the unpaid branch does not make them visible again.
        return position;
    }


    /**
     * Holds references to the card's views, found by id once per holder, so that onBindViewHolder
     * and its listeners can reach them directly.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout relativeLayout;
        TextView textViewTitle, totalfee, totalbal, totalpaid, viewdata, tamount4, tamount3, tamount2, tamount, transportfee, session, payfee;
        CheckBox selectfee;
        Spinner spinner;
        ImageView paid;
        ImageView img;
        public ProductViewHolder(View itemView) {
            super(itemView);


            // example1 shows the fee name and is hidden on paid cards, while view, pay_now and
            // selectfee carry the three tap actions wired in onBindViewHolder.
            textViewTitle = itemView.findViewById(R.id.example1);
            viewdata = itemView.findViewById(R.id.view);
            totalpaid = itemView.findViewById(R.id.paidfee);
            totalbal = itemView.findViewById(R.id.totalbal);
            totalfee = itemView.findViewById(R.id.totalfeee);
            selectfee = itemView.findViewById(R.id.selectfee);
            // transportfee and the four tamount views start as the layout defines them, and from
            // then on they are shown or hidden together only by the checkbox listener.
            transportfee = itemView.findViewById(R.id.transportfee);
            tamount = itemView.findViewById(R.id.tamount);
            tamount2 = itemView.findViewById(R.id.tamount2);
            tamount3 = itemView.findViewById(R.id.tamount3);
            tamount4 = itemView.findViewById(R.id.tamount4);
            relativeLayout = itemView.findViewById(R.id.one);
            payfee = itemView.findViewById(R.id.pay_now);
            paid = itemView.findViewById(R.id.paid);
            session = itemView.findViewById(R.id.session);
            // imageview gets the check-circle background when the balance is "0", and paid is a
            // separate image that is made visible in that same case.
            img = itemView.findViewById(R.id.imageview);

        }
    }


}
