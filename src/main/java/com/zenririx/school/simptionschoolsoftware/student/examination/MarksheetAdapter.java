/*
 * RecyclerView adapter that binds each AllFeeDetailModel in the given list to one marksheet row
 * with three text fields. The list is held by reference, so changes made to it appear after the
 * adapter is notified.
 */
package com.zenririx.school.simptionschoolsoftware.student.examination;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenririx.school.simptionschoolsoftware.R;

import java.util.ArrayList;

public class MarksheetAdapter extends RecyclerView.Adapter<MarksheetAdapter.ProductViewHolder> {


    private Context mCtx;
    private ArrayList<AllFeeDetailModel> productList;

    public MarksheetAdapter(Context mCtx, ArrayList<AllFeeDetailModel> productList) {
        this.mCtx = mCtx;
        this.productList = productList;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // With a null root, the layout attributes on the row's root view are not applied inside
        // the RecyclerView.
        View view = inflater.inflate(R.layout.marksheetlayout, null);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        AllFeeDetailModel product = productList.get(position);
        // The fee head goes to the view with id marks and the total to id sname, as
        // ProductViewHolder wires them.
        holder.heading.setText(product.getSchool_fees_head());
        holder.totalfee.setText(product.getSchool_total_fees());
        holder.maxtestmark.setText(product.getMaxtestmark());
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so holders are never recycled
        // across positions and each new position calls onCreateViewHolder.
        return position;
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        /**
         * totalfee is bound to R.id.sname and heading to R.id.marks.
         */
        TextView totalfee,heading,maxtestmark;

        public ProductViewHolder(View itemView) {
            super(itemView);

            totalfee = itemView.findViewById(R.id.sname);
            heading = itemView.findViewById(R.id.marks);
            maxtestmark = itemView.findViewById(R.id.maxtestmark);

        }
    }


}
