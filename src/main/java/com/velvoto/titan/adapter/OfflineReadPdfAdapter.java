/*
 * Lists offline PDFs and has two modes: normal, where a tap reports the item, and delete, where
 * each row shows a checkbox. Selection is kept as a list of adapter positions. Binding restores
 * each checkbox from that list, and a checkbox change updates the list, reports the item through
 * itemCheck and recomputes the selection summary. One status callback receives both mode changes
 * (1, 2) and selection summaries (3 none, 4 all, 5 some), and summaries are sent only when they
 * change. A blank trailing row of a separate view type follows the data rows.
 */
package com.velvoto.titan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.autolayout.utils.AutoUtils;
import com.velvoto.titan.db.pdf.PdfPassWord;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;

import java.util.ArrayList;
import java.util.List;

//*******************离线阅读--离线阅读小报的列表绑定******************//
public class OfflineReadPdfAdapter extends RecyclerView.Adapter<OfflineReadPdfAdapter.OfflineReadPdfHodler> {

  
    //正常显示
    public static final int NORMAL_STATUS=1;
    //长按删除显示
    public static final int DELETE_STATUS=2;
    //全选
    public static final int DELETE_SELECT_ALL=3;
    //全不选
    public static final int DELETE_SELECT_NONE=4;
    //有选中有不选中
    public static final int DELETE_SELECT_NOT_ALL=5;

    /**
     * View types for data rows and for the single blank row placed after the last data item.
     */
    private static final int ITEM_NORMAL=10;
    private static final int ITEM_EMPTY=11;

    private Context context;
    /**
     * Stays null until setDatas. getItemCount and getItemViewType handle null; the other methods
     * expect it to be set.
     */
    private List<PdfPassWord> datas;
    //当前的状态
    private int currentStatus=NORMAL_STATUS;
    /**
     * checkChanged updates this value. setStatus resets it when returning to normal mode.
     */
    private int currentDeleteSelectStatus=DELETE_SELECT_NONE;
    //当编辑的选中数改变时的监听
    private OfflineStatusChangeLisitener lisitener;
    //选中的下标位置
    private List<Integer> checkStatusList;

    private ItemClickOrCheckLisitener itemClickLisitener;

    public OfflineReadPdfAdapter(Context context){
        this.context=context;
        // Holds positions, not items, so it matches the data only while datas keeps its order;
        // setDatas clears it.
        checkStatusList=new ArrayList<>();
    }

    @Override
    public OfflineReadPdfHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType==ITEM_EMPTY){
            return new OfflineReadPdfHodler(LayoutInflater.from(context).inflate(R.layout.item_offline_empty_pdf,parent,false));
        }else{
            return new OfflineReadPdfHodler(LayoutInflater.from(context).inflate(R.layout.item_offline_pdf,parent,false));
        }
    }

    @Override
    public void onBindViewHolder(final OfflineReadPdfHodler holder, final int position) {
        // Skips the trailing blank row, whose position equals datas.size(): with 3 items there are
        // 4 rows, and position 3 returns here.
        if (datas.size()<=position){
            return ;
        }
        final PdfPassWord pdfPassWord = datas.get(position);
        if (pdfPassWord==null){
            return ;
        }

        holder.itemView.setLongClickable(true);
        // In normal mode a long press selects this row and switches to delete mode through
        // setCheck. In delete mode it returns false, so the long press is not consumed.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (currentStatus==NORMAL_STATUS) {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.LOCALNEWSPAPERLIST_EDIT,null);
                    //修改当前的状态
                    setCheck(position);
                    return true;
                } else {
                    return false;
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentStatus==DELETE_STATUS){
                    //点击的时候改变状态
                    holder.checkBox.setChecked(!holder.checkBox.isChecked());
                }else{
                    //回调点击事件
                    if (itemClickLisitener!=null){
                        itemClickLisitener.itemClick(pdfPassWord);
                    }
                }

            }
        });

        holder.textView.setText(pdfPassWord.name);
        if (currentStatus==DELETE_STATUS){
            holder.checkBox.setVisibility(View.VISIBLE);
            // The listener is removed before setChecked, so restoring a recycled row's state
            // neither edits checkStatusList nor reports itemCheck.
            holder.checkBox.setOnCheckedChangeListener(null);
            if (checkStatusList.contains(position)){
                holder.checkBox.setChecked(true);
            }else{
                holder.checkBox.setChecked(false);
            }
            //如果处于编辑状态
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        //需要添加该选项
                        if (!checkStatusList.contains(position)){
                            checkStatusList.add(position);
                        }
                    }else{
                        //需要去除该选项
                        if (checkStatusList.contains(position)){
                            // The Integer cast picks remove(Object), so the value is removed and
                            // not the element at that index.
                            checkStatusList.remove((Integer) position);
                        }
                    }
                    if (itemClickLisitener!=null){
                        //修改当前选中的状态
                        itemClickLisitener.itemCheck(pdfPassWord);
                    }
                    //选中状态改变了
                    checkChanged();
                }
            });
        }else if(currentStatus==NORMAL_STATUS){
            // Any status other than these two leaves the checkbox visibility as it was.
            holder.checkBox.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Adds one blank row after the data: 5 files give 6 rows, with the last one ITEM_EMPTY. An
        // empty list gives 0 rows, so no blank row is shown.
        if (datas==null||datas.size()<=0){
            return 0;
        }else{
            return datas.size()+1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (datas==null){
            // With no data the default type 0 is returned, and onCreateViewHolder treats it as a
            // normal row.
            return super.getItemViewType(position);
        }
        if (position<datas.size()){
            return ITEM_NORMAL;
        }else{
            return ITEM_EMPTY;
        }
    }

    /******************************对外方法*************************/

    //手动改变当前状态
    public void changeStatus(){
        // Switches between normal and delete mode.
        if (currentStatus==NORMAL_STATUS){
            setStatus(DELETE_STATUS);
        }else{
            setStatus(NORMAL_STATUS);
        }
    }

    public void setStatus(int status){
        // Setting the current status again does nothing and calls no listener. Leaving delete mode
        // clears the selection and resets the summary without calling checkChanged.
        if (status==currentStatus){
            return;
        }
        //正常状态
        if (status==NORMAL_STATUS){
            checkStatusList.clear();
            currentDeleteSelectStatus=DELETE_SELECT_NONE;
        }
        currentStatus=status;
        notifyDataSetChanged();
        if (lisitener!=null){
            lisitener.statusChange(currentStatus);
        }
    }

    //当前选中的状态成员变化了
    private void checkChanged(){
        // A summary is sent only when it changes. With 4 items, checking the first two sends 5
        // once, the third sends nothing and the fourth sends 4. An empty selection is tested
        // first.
        if (checkStatusList.size()==0&&currentDeleteSelectStatus!=DELETE_SELECT_NONE){
            currentDeleteSelectStatus=DELETE_SELECT_NONE;
            if (lisitener!=null){
                lisitener.statusChange(currentDeleteSelectStatus);
            }
        }else if (checkStatusList.size()==datas.size()&&currentDeleteSelectStatus!=DELETE_SELECT_ALL){
            currentDeleteSelectStatus=DELETE_SELECT_ALL;
            if (lisitener!=null){
                lisitener.statusChange(currentDeleteSelectStatus);
            }
        }else if (checkStatusList.size()>0&&checkStatusList.size()<datas.size()&&currentDeleteSelectStatus!=DELETE_SELECT_NOT_ALL){
            currentDeleteSelectStatus=DELETE_SELECT_NOT_ALL;
            if (lisitener!=null){
                lisitener.statusChange(currentDeleteSelectStatus);
            }
        }
    }

    /**
     * selectAll and cancelSelectAll report each changed item and call checkChanged after updating
     * the selection.
     */
    public void selectAll(){
        // Only positions not already selected are added and reported to itemCheck; rows that were
        // already selected are not reported again.
        for (int i=0;i<datas.size();i++){
            if (!checkStatusList.contains(i)){
                checkStatusList.add(i);
                if (itemClickLisitener!=null){
                    itemClickLisitener.itemCheck(datas.get(i));
                }
            }
        }
        notifyDataSetChanged();
        checkChanged();
    }

    public void cancelSelectAll(){
        // The selection is copied before clearing so each previously selected item can be
        // reported. With null datas the selection is cleared but nothing is reported.
        List<Integer> unchecked=new ArrayList<>(checkStatusList);
        checkStatusList.clear();
        notifyDataSetChanged();
        if (datas!=null){
            for (Integer check:unchecked){
                if (itemClickLisitener!=null){
                    itemClickLisitener.itemCheck(datas.get(check));
                }
            }
            checkChanged();
        }
    }

    //当点击某个item的时候
    public void setCheck(int position){
        // Toggles this position and enters delete mode if needed, which keeps the selection. It
        // calls neither itemCheck nor checkChanged.
        if (!checkStatusList.contains(position)){
            checkStatusList.add(position);
        }else{
            checkStatusList.remove((Integer) position);
        }
        if (currentStatus!=DELETE_STATUS){
            setStatus(DELETE_STATUS);
        }
        notifyDataSetChanged();
    }

    /**
     * The selection is cleared first. Coming from delete mode, setStatus also notifies the status
     * listener; already in normal mode, setStatus returns early and only the notify below
     * refreshes the rows.
     */
    public void setDatas(List<PdfPassWord> datas){
        this.datas=datas;
        checkStatusList.clear();
        setStatus(NORMAL_STATUS);
        notifyDataSetChanged();
    }

    //获取选中的列表
    public List<PdfPassWord> getcheckList(){
        // Builds a new list each call, with items in the order their positions were selected.
        List<PdfPassWord> pdfPassWords=new ArrayList<>();
        if (checkStatusList.size()==0){
            return pdfPassWords;
        }
        for (Integer check:checkStatusList){
            pdfPassWords.add(datas.get(check));
        }
        return pdfPassWords;
    }

    /****************************************接口************************************/

    //接口回调，选中状态时。或者切换状态时。Adapter传递的状态改变信息
    public interface OfflineStatusChangeLisitener{
        /**
         * Receives either a mode (1 or 2) or a selection summary (3, 4 or 5).
         */
        void statusChange(int status);
    }

    //当选中某个item时
    public interface ItemClickOrCheckLisitener{
        //点击该item
        void itemClick(PdfPassWord pdfPassWord);
        //选中该item
        void itemCheck(PdfPassWord pdfPassWord);
    }

    public void setOfflineStatusChangeLisitener(OfflineStatusChangeLisitener lisitener){
        this.lisitener=lisitener;
    }

    public void setItemClickLisitener(ItemClickOrCheckLisitener lisitener){
        this.itemClickLisitener=lisitener;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    public int getCurrentDeleteSelectStatus() {
        return currentDeleteSelectStatus;
    }

    /****************************************内部类************************************/
    //holder
    public static class OfflineReadPdfHodler extends RecyclerView.ViewHolder{
        public CheckBox checkBox;
        public TextView textView;

        public OfflineReadPdfHodler(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            checkBox=(CheckBox)itemView.findViewById(R.id.offline_pdf_ck);
            textView=(TextView) itemView.findViewById(R.id.offline_pdf_tv);
        }
    }
}
