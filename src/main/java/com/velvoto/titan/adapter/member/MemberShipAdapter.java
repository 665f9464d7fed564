/*
 * Shows a list of membership benefits, each with an icon, a name and an info line. Data arrives
 * through setData and rows bind from the stored list. Info text that carries [HL] markers is shown
 * with the markers removed and the marked part colored with color_ff9900.
 */
package com.velvoto.titan.adapter.member;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.UserVip;
import com.velvoto.titan.utils.GlideUtils;

import java.util.List;

public class MemberShipAdapter extends RecyclerView.Adapter<MemberShipAdapter.ViewHolder> {
    /**
     * Stays null until setData gets a non-empty list, so the list starts with zero rows.
     */
    private List<UserVip.ContentBean.MemberTypeBean.BenefitsBean> benfitsDatas;
    private Activity activity;

    public MemberShipAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return benfitsDatas == null ? 0 : benfitsDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_ship, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserVip.ContentBean.MemberTypeBean.BenefitsBean benefitsBean = benfitsDatas.get(position);
        // Expects one span marked [HL]...[/HL]. Both tags are removed from the shown text.
        if (benefitsBean.getInfo().contains("[HL]") || benefitsBean.getInfo().contains("[/HL]")) {
            String info = benefitsBean.getInfo();
            String replaceStr = info.replace("[HL]","").replace("[/HL]","");
            // openIndex and closeIndex work on the raw text, while the span indexes count
            // positions in the tag-free replaceStr. The lengths of firstStr and highStr carry
            // positions from one string to the other.
            int openIndex = info.indexOf("[HL]");
            // This is the text before the opening tag with any stray close tag removed. Its length
            // is therefore where the colored part starts in replaceStr.
            String firstStr = openIndex < 0 ? "" : info.substring(0, openIndex).replace("[/HL]","");
            // For example, "共[HL]10[/HL]次" is shown as "共10次". Here firstStr is "共" and highStr is
            // "10", so the span covers 1 to 3 of "共10次".
            String rest = openIndex < 0 ? info : info.substring(openIndex + "[HL]".length());
            int closeIndex = rest.indexOf("[/HL]");
            // Without a close tag, the colored part runs to the end, so "共[HL]10次" colors 1 to 4.
            // When there are two marked parts, only the first is colored.
            String highStr = (closeIndex < 0 ? rest : rest.substring(0, closeIndex)).replace("[HL]","");

            int highStartIndex = firstStr.length();
            int highEndIndex = firstStr.length() + highStr.length();
            SpannableStringBuilder builder = new SpannableStringBuilder(replaceStr);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity , R.color.color_ff9900));
            // INCLUSIVE_INCLUSIVE lets the color extend to text inserted at either edge of the
            // span.
            builder.setSpan(colorSpan,highStartIndex,highEndIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder.tvShipValue.setText(builder);
        } else {
            holder.tvShipValue.setText(benefitsBean.getInfo());
        }
        holder.tvShipName.setText(benefitsBean.getName());
        GlideUtils.loadImageView(activity, benefitsBean.getIcon(),holder.ivShipIcon );
    }

    /**
     * A null or empty list is ignored, which leaves the rows from the previous call in place.
     * Otherwise the list is stored as given and every row rebinds.
     */
    public void setData(List<UserVip.ContentBean.MemberTypeBean.BenefitsBean> benfits) {
        if (benfits != null && benfits.size() > 0) {
            this.benfitsDatas = benfits;
            notifyDataSetChanged();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivShipIcon;
        TextView tvShipValue;
        TextView tvShipName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvShipName = itemView.findViewById(R.id.tv_ship_name);
            tvShipValue = itemView.findViewById(R.id.tv_ship_value);
            ivShipIcon = itemView.findViewById(R.id.iv_ship_icon);
        }
    }

}
