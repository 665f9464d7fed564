/*
 * Lists membership plans as single-choice rows, each with a name, a price, an optional
 * struck-through original price and a check box. Tapping a check box marks that plan checked and
 * the others unchecked in the shared list, and rebinds every row so the boxes match. It then posts
 * an event carrying the tapped position to MyVipActivity on the main thread. The check state lives
 * in the MemberSetmealDetail objects, so the list the caller passed in changes as well.
 */
package com.velvoto.titan.adapter.member;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.member.MyVipActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.member.MemberSetmealDetail;
import com.velvoto.titan.utils.MathUtils;

import java.util.List;

/**
 * 会员套餐
 */

public class MemberSetMealAdapter extends RecyclerView.Adapter<MemberSetMealAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<MemberSetmealDetail> setmealDetails;
    private int checkPosition;

    public MemberSetMealAdapter(Context context, List<MemberSetmealDetail> setmealDetails) {
        this.context = context;
        this.setmealDetails = setmealDetails;
        // Built once from the constructor context and reused for every row.
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return setmealDetails.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_member_setmeal, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MemberSetmealDetail setmeal = setmealDetails.get(position);
        holder.tvMemberType.setText(setmeal.getName());
        if (setmeal.isDiscount()) {
            holder.tv_discount.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The whole label, such as "原价：" plus the amount plus "元", gets a strike-through from
            // its first character to its last. Formatting of the amount is left to
            // MathUtils.getDoubleStr.
            SpannableString discountSpannable = new SpannableString("原价：" + MathUtils.getDoubleStr(setmeal.getPrice_discount_android()) + "元");
            discountSpannable.setSpan(new StrikethroughSpan(), 0, discountSpannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(discountSpannable);
            holder.tv_discount.setText(builder);
        } else {
            holder.tv_discount.setVisibility(View.GONE);
        }
        // The box state comes from the model rather than the view, so recycled rows show the right
        // choice.
        holder.cbCheck.setChecked(setmeal.isCheck());
        // The first row always gets the recommended selector background, and every other row gets
        // the plain one.
        if (position == 0) {
            holder.cbCheck.setBackground(context.getResources().getDrawable(R.drawable.cb_vip_recommend_selector));
        } else {
            holder.cbCheck.setBackground(context.getResources().getDrawable(R.drawable.cb_vip_selector));
        }

        holder.tv_price.setText(MathUtils.getDoubleStr(setmeal.getPrice_android()));
        holder.cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is updated before the event is posted, so the list already holds the
                // new choice when the event goes out.
                refreshList(setmealDetails, setmeal.getId());
                EventMessage message = new EventMessage(EventType.REGIST_SUCCESS, MyVipActivity.class);
                // position is the value captured when the row was bound, not re-read at tap time.
                message.putData("type", position);
                EventPost.postMainThread(message);
            }
        });


    }

    /**
     * Checks every plan whose id equals the tapped id, unchecks the rest, then calls
     * notifyItemChanged for each index. For ids 5, 7 and 9 with 7 tapped, only index 1 ends
     * checked and all three rows rebind. Two plans that share an id would both end checked.
     */
    private void refreshList(List<MemberSetmealDetail> setmealDetails, int id) {
        for (int i = 0; i < setmealDetails.size(); i++) {
            MemberSetmealDetail setmeal = setmealDetails.get(i);
            if (setmeal.getId() != id) {
                setmeal.setCheck(false);
            } else {
                setmeal.setCheck(true);
            }
            notifyItemChanged(i);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbCheck;
        TextView tvMemberType;
        TextView tv_price;
        TextView tv_discount;

        public ViewHolder(View itemView) {
            super(itemView);
            cbCheck = itemView.findViewById(R.id.cb_check);
            tvMemberType = itemView.findViewById(R.id.tv_member_type);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_discount = itemView.findViewById(R.id.tv_discount);
        }
    }
}
