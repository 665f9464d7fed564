/*
 * Shows Menu names in a BaseAdapter, inflating a fresh row on every getView call. A row's text is
 * blanked when its position is the pending remove_position, or when it is the last row and
 * isVisible is false. setRemove marks a position, and remove() deletes it from channelList and
 * clears the mark.
 */
package com.velvoto.titan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.Menu;

import java.util.List;

public class OtherAdapter extends BaseAdapter {
	private TextView item_text;
	boolean isVisible = true;
	public List<Menu> channelList;
	private Context context;
	/** 要删除的position */
	public int remove_position = -1;

	public OtherAdapter(Context context, List<Menu> channelList) {
		this.context = context;
		this.channelList = channelList;
	}

	@Override
	public int getCount() {

		return channelList == null?0:channelList.size();
	}

	@Override
	public Menu getItem(int position) {

		if (channelList != null && channelList.size() != 0) {
			return channelList.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// convertView is ignored, so a new row is inflated each time.
		convertView = LayoutInflater.from(context).inflate(R.layout.channel_item, parent, false);
		item_text = (TextView) convertView.findViewById(R.id.text_item);

		Menu model = getItem(position);
		item_text.setText(model.name);
		// -1 + size is the last index: with 5 items, row 4 keeps its place but shows no text.
		if (!isVisible && (position == -1 + channelList.size())) {
			item_text.setText("");
		}
		if (remove_position == position) {
			item_text.setText("");
		}

		return convertView;
	}

	/** 获取频道列表 */
	public List<Menu> getChannnelLst() {
		return channelList;
	}

	/** 添加频道列表 */
	public void addItem(Menu channel) {

		channelList.add(channel);
		notifyDataSetChanged();

	}

	/* 设置删除的position */
	public void setRemove(int position) {
		remove_position = position;
		notifyDataSetChanged();

	}

	/** 删除频道列表 */
	public void remove() {

		// -1 means nothing is pending, so remove() does nothing until setRemove has been called.
		if(remove_position != -1){
			channelList.remove(remove_position);
			remove_position = -1;
			notifyDataSetChanged();
		}
	}

	/** 设置频道列表 */
	public void setListDate(List<Menu> list) {
		// Neither setListDate nor setVisible calls notifyDataSetChanged, so the caller has to
		// refresh the list.
		channelList = list;

	}

	public boolean isVisible() {
		return isVisible;
	}

	/** 设置最后一项是否显示*/
	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}

}
