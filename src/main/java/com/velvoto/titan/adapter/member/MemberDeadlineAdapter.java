/*
 * Shows a RecyclerView list of membership plans with their expiry. Each row is inflated from
 * item_member_deadline and takes one MemberDeadlineDetail from the list given to the constructor.
 * A row shows the tier name and icon, an in-use marker and the validity text.
 */
package com.velvoto.titan.adapter.member;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.member.MemberDeadlineDetail;

import java.util.List;

/**
 * 会员套餐到期时间
 */

public class MemberDeadlineAdapter extends RecyclerView.Adapter<MemberDeadlineAdapter.ViewHolder> {

    /**
     * Kept as the reference passed in, so a null list yields zero rows.
     */
    private List<MemberDeadlineDetail> deadlineDetails;

    public MemberDeadlineAdapter(List<MemberDeadlineDetail> deadlineDetails) {
        this.deadlineDetails = deadlineDetails;
    }

    @Override
    public int getItemCount() {
        return deadlineDetails == null ? 0 : deadlineDetails.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_deadline, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        MemberDeadlineDetail deadlineDetail = deadlineDetails.get(position);
        // Both branches set visibility, so a recycled row never keeps the marker from an earlier
        // binding. GONE also frees the marker's space when the plan is not in use.
        if (deadlineDetail.isInuse()) {
            holder.tvNowUse.setVisibility(View.VISIBLE);
        } else {
            holder.tvNowUse.setVisibility(View.GONE);
        }
        // The tier is chosen by id: 1 gives silver and 2 gives gold. Any other value, such as 0 or
        // 3, falls through to diamond.
        if (deadlineDetail.getMemberTypeId() == 1) {
            holder.tvMemberName.setText("银牌VIP");
            holder.ivMemberIcon.setBackgroundResource(R.mipmap.icon_detail_argent);
        } else if (deadlineDetail.getMemberTypeId() == 2) {
            holder.tvMemberName.setText("金牌VIP");
            holder.ivMemberIcon.setBackgroundResource(R.mipmap.icon_detail_gold);
        } else {
            holder.tvMemberName.setText("钻石VIP");
            holder.ivMemberIcon.setBackgroundResource(R.mipmap.icon_detail_jewel);
        }
        // The info string is shown unchanged after the validity label.
        holder.tvUseData.setText("有效期：" + deadlineDetail.getInfo());
    }

    /**
     * Looks up its four views once, so that binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivMemberIcon;
        TextView tvUseData;
        TextView tvNowUse;
        TextView tvMemberName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvNowUse = itemView.findViewById(R.id.tv_now_use);
            tvUseData = itemView.findViewById(R.id.tv_use_data);
            tvMemberName = itemView.findViewById(R.id.tv_member_name);
            ivMemberIcon = itemView.findViewById(R.id.iv_member_icon);
        }
    }
}
