/*
 * Binds a list of fee records into RecyclerView rows that show each installment's label, total,
 * balance, paid amount and session, and turns taps on a row into local broadcasts or a detail
 * screen launch. onBindViewHolder reads one Model per position and picks a paid or unpaid look
 * from its balance. It then attaches three click listeners that close over that model and the
 * row's holder. The pay and checkbox listeners reach the rest of the app only through
 * LocalBroadcastManager intents with action "custom-message", told apart by a "code" extra, while
 * the view link starts newFeeDetail with the school code and roll number given to the constructor.
 * The counters checkdata and l are adapter fields, so every row shares their values.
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

import java.util.ArrayList;
import java.util.List;

public class AdapterForOldFee extends RecyclerView.Adapter<AdapterForOldFee.ProductViewHolder> {
    public static final String PREFS_GAME = "com.zenririx.papp.paytm";
    public static final String GAME_SCORE = "index";
    private List<NewModel> list;
    /**
     * Sent as the "item" extra when a row's checkbox is cleared, then reset to 0; it belongs to
     * the adapter, not to any one row.
     */
    int checkdata = 0;
    /**
     * Adapter-wide flag that is 0 until the first Pay tap in any row and 1 from then on, so only
     * that first tap hides a checkbox.
     */
    int l = 0;
    int selectedPosition = 0;    //selected position
    //this context we will use to inflate the layout
    private Context mCtx;
    String minusdata;

    //we are storing all the products in a list
    private List<Model> productList;
    ArrayList<AttendanceModel> attendanceModels;
    String schoolcode, rollno;
    //getting the context and product list with constructor
    public AdapterForOldFee(Context mCtx, List<Model> productList, String schoolcode, String rollno) {
        this.mCtx = mCtx;
        this.productList = productList;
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
        // product, holder and position are final so the anonymous listeners below can capture
        // them; each listener acts on the record bound in this call, and every rebind replaces all
        // three listeners.
        final Model product = productList.get(position);

        holder.textViewTitle.setText(product.getFees());
        holder.totalfee.setText("Your Total Fee       " + product.getTotalFee());
        holder.totalbal.setText("Payable Fee           " + product.getTotalBalance());
        holder.totalpaid.setText("Your Paid Fee        " + product.getPaid_total());
        holder.session.setText("Fee Session           " + product.getSession_value());

        // Only the exact string "0" counts as settled, so a balance such as "0.00" or " 0" takes
        // the unpaid branch. A settled row hides the title, checkbox, Pay and View controls and
        // shows the paid marker instead.
        if (product.getTotalBalance().equalsIgnoreCase("0")) {
            holder.img.setBackgroundResource(R.drawable.ic_check_circle_black_24dp);
            holder.textViewTitle.setVisibility(View.GONE);
            holder.selectfee.setVisibility(View.GONE);
            holder.payfee.setVisibility(View.GONE);
            holder.viewdata.setVisibility(View.GONE);
            holder.paid.setVisibility(View.VISIBLE);
        } else {
            // This branch makes only the title visible again, not the other controls hidden above;
            // getItemViewType keeps holders apart by position, so this relies on a row's settled
            // state not changing between binds.
            holder.textViewTitle.setVisibility(View.VISIBLE);
            holder.totalbal.setTextColor(Color.parseColor("#FFCF334A"));
        }

        holder.selectfee.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // isChecked already holds the new state when the click listener runs, so a checked
                // box means the user just ticked it, and the transport fee and the four amount
                // views are shown.
                if (holder.selectfee.isChecked()) {
                    holder.transportfee.setVisibility(View.VISIBLE);
                    holder.tamount.setVisibility(View.VISIBLE);
                    holder.tamount2.setVisibility(View.VISIBLE);
                    holder.tamount3.setVisibility(View.VISIBLE);
                    holder.tamount4.setVisibility(View.VISIBLE);
                } else {
                    // Unticking broadcasts code "2" with the current checkdata as the "item"
                    // extra, resets checkdata to 0, and hides the same five views again.
                    Intent intent = new Intent("custom-message");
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

        holder.payfee.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The first Pay tap in any row hides this row's checkbox and sets l to 1; because
                // l is shared, later Pay taps in other rows leave their checkboxes as they are.
                if (l == 0) {
                    holder.selectfee.setVisibility(View.GONE);
                    l = 1;
                }
                String fees = product.getFees();
                // Code "0" marks a pay request; the extras carry the fee label, the balance, the
                // row position and the fee code, so the intent alone identifies which row sent it.
                Intent intent = new Intent("custom-message");
                intent.putExtra("item", fees);
                intent.putExtra("code", "0");
                // The "payble" extra carries the remaining balance, not the total fee.
                intent.putExtra("payble", product.getTotalBalance());
                // position is the one captured when this row was bound, sent as a decimal string,
                // for example "0" for the first row.
                intent.putExtra("index", String.valueOf(position));
                intent.putExtra("fees_code", product.getFeesCode());
                LocalBroadcastManager.getInstance(mCtx).sendBroadcast(intent);

            }
        });


        holder.viewdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Labels from "Installment1" to "Installment12" are matched case-insensitively and
                // mapped to a zero-based "data" extra. For example, "installment3" sends "2" and
                // "Installment12" sends "11". Any other label, including "Installment13", matches
                // no branch, so the tap does nothing. Each match also shows the label in a toast
                // before it starts newFeeDetail.
                if (product.getFees().equalsIgnoreCase("Installment1")) {
                    Toast.makeText(mCtx, product.getFees(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mCtx, newFeeDetail.class);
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


    /**
     * The row count follows productList directly; an empty list gives zero rows and no binds.
     */
    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * Returning the position makes every row its own view type, so a recycled holder is only
     * reused at the position it was created for. Visibility changes made in onBindViewHolder
     * therefore never carry over to another row's holder, at the cost of a separate view pool for
     * each row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holds one row's views, looked up once when the row is inflated so that binds do not repeat
     * the searches.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        Spinner spinner;
        TextView textViewTitle, payfee, transportfee, totalbal, totalpaid, viewdata, session;
        TextView totalfee;
        ImageView img, paid;
        CheckBox selectfee;
        TextView tamount, tamount2, tamount3, tamount4;
        RelativeLayout relativeLayout;

        public ProductViewHolder(View itemView) {
            super(itemView);

            // Each id is looked up in the inflated scopelist layout; an id that is missing from it
            // leaves its field null, and the first bind that uses that field throws.
            textViewTitle = (TextView) itemView.findViewById(R.id.example1);
            viewdata = (TextView) itemView.findViewById(R.id.view);
            totalpaid = (TextView) itemView.findViewById(R.id.paidfee);
            totalbal = (TextView) itemView.findViewById(R.id.totalbal);
            totalfee = (TextView) itemView.findViewById(R.id.totalfeee);
            selectfee = (CheckBox) itemView.findViewById(R.id.selectfee);
            transportfee = (TextView) itemView.findViewById(R.id.transportfee);
            tamount = (TextView) itemView.findViewById(R.id.tamount);
            tamount2 = (TextView) itemView.findViewById(R.id.tamount2);
            tamount3 = (TextView) itemView.findViewById(R.id.tamount3);
            tamount4 = (TextView) itemView.findViewById(R.id.tamount4);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.one);
            payfee = (TextView) itemView.findViewById(R.id.pay_now);
            paid = (ImageView) itemView.findViewById(R.id.paid);
            session = (TextView) itemView.findViewById(R.id.session);
            img = (ImageView) itemView.findViewById(R.id.imageview);

        }
    }


}
