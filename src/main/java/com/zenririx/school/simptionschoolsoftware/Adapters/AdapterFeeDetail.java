/*
 * Shows one row per fee head from a list of AllFeeDetailModel; newFeeDetail fills that list from
 * its server response and hands it over. onCreateViewHolder inflates the allfeelist layout, the
 * holder looks up its text views once, and onBindViewHolder copies the head name and its total,
 * remaining and paid amounts into them.
 */
package com.zenririx.school.simptionschoolsoftware.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenririx.school.simptionschoolsoftware.AllFeeDetailModel;
import com.zenririx.school.simptionschoolsoftware.R;

import java.util.List;

public class AdapterFeeDetail extends RecyclerView.Adapter<AdapterFeeDetail.ProductViewHolder> {
    private Context mCtx;
    /**
     * The constructor keeps the caller's list itself, not a copy, so rows the caller adds to it
     * are seen on the next count and bind.
     */
    private List<AllFeeDetailModel> productList;


    public AdapterFeeDetail(Context mCtx, List<AllFeeDetailModel> shipmentDetails) {
        this.mCtx = mCtx;
        this.productList = shipmentDetails;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.allfeelist, null);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {
        final AllFeeDetailModel product = productList.get(position);

        holder.heading.setText(product.getSchool_fees_head());
        holder.totalfee.setText(product.getSchool_total_fees());
        holder.remainingfee.setText(product.getSchool_remaining_fees());
        holder.paidfee.setText(product.getSchool_paid_fees());

    }


    @Override
    public int getItemCount() {
        return productList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView reuses a
        // holder only for the row it was made for.
        return position;
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView totalfee, heading, paidfee, remainingfee, otherfee;

        public ProductViewHolder(View itemView) {
            super(itemView);


            totalfee = itemView.findViewById(R.id.totalfee);
            heading = itemView.findViewById(R.id.heading);
            remainingfee = itemView.findViewById(R.id.remainingfee);
            paidfee = itemView.findViewById(R.id.paidfee);

        }


    }

}
