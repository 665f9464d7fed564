/*
 * Supplies the pages of a banner carousel. Position 0 shows one background image, every other
 * position shows another, and each page starts a frame animation. A tap opens TTVedioActivity with
 * a URL taken from headDataList. When the list is empty, or has one entry whose source does not
 * fit the tapped position, it falls back to the two constant URLs. It then sends an event log with
 * code "030301" describing the tapped slot as a small JSON string. headDataList is held by
 * reference and read at tap time, not when the view is built.
 */
package com.velvoto.titan.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.allure.lbanners.LMBanners;
import com.allure.lbanners.adapter.LBaseAdapter;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.bean.IsALive;
import com.velvoto.titan.network.NetworkUtils;

import java.util.List;

public class MatchHighLightsBannersAdapter implements LBaseAdapter {
    private BaseActivity mContext;
    
    /**
     * Live entries; only "cctv5plus" and "tiyuip9" source values are matched to slots.
     */
    private List<IsALive> headDataList;
    
    // CCTV5+
    private static final String cctv5PlusUrl = "http://sports.cctv.com/wwtjbhy/titanplus/live/index.shtml?s=mktitan" ;
    // 足球直播
    private static final String footLiveUrl = "http://sports.cctv.com/wwtjbhy/titanplus/livePAGES9LVJkgtgT4dkOzoAcKm161223/index.shtml?s=mktitan";
    
    public MatchHighLightsBannersAdapter(BaseActivity mContext, List<IsALive> headDataList) {
        this.mContext = mContext;
        this.headDataList = headDataList;
    }

    @Override
    public View getView(LMBanners banner, Context context, final int position, String source) {
        // Inflated with a null root, so the returned view has no parent yet.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.viewpager_match_highlights_item,null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.image);
        ImageView iv_anim_view = (ImageView) inflate.findViewById(R.id.iv_anim_view);

        // Only position 0 gets the first background; every other position gets the second.
        if (position == 0) {
            imageView.setImageResource(R.mipmap.bg_sports_events);
        } else {
            imageView.setImageResource(R.mipmap.bg_football_games);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headDataList != null && headDataList.size() > 0) {
                    // With two or more entries, the entry at the tapped index is opened directly;
                    // for example, position 1 opens headDataList.get(1).
                    if (headDataList.size() != 1) {
                        TTVedioActivity.toTTVedioActivity((mContext), "", headDataList.get(position).getUrl());
                    } else {
                        // With exactly one entry, its source decides its slot. A "cctv5plus" entry
                        // serves position 0 while footLiveUrl covers the other. Any other source
                        // serves the non-zero position while cctv5PlusUrl covers position 0.
                        if ("cctv5plus".equals(headDataList.get(0).getSource())){
                            if ( position == 0) {
                                TTVedioActivity.toTTVedioActivity((mContext), "", headDataList.get(0).getUrl());
                            } else {
                                TTVedioActivity.toTTVedioActivity((mContext), "", footLiveUrl);
                            }
                        } else {
                            if (position == 0) {
                                TTVedioActivity.toTTVedioActivity((mContext), "", cctv5PlusUrl);
                            } else {
                                TTVedioActivity.toTTVedioActivity((mContext), "", headDataList.get(0).getUrl());
                            }
                        }
                    }
                } else {
                    // No live data, so both slots use the constant URLs.
                    if (position == 0) {
                        TTVedioActivity.toTTVedioActivity((mContext), "", cctv5PlusUrl);
                    } else {
                        TTVedioActivity.toTTVedioActivity((mContext), "", footLiveUrl);
                    }
                }

                
                // Runs after every tap, whichever branch chose the URL.
                upLoadEventLog(position);
                
            }
        });

        // The cast requires the layout to give iv_anim_view an AnimationDrawable background.
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_anim_view.getBackground();
        animationDrawable.start();

        return inflate;
    }

    /**
     * Builds the log payload: position 0 is described by a "cctv5plus" entry and position 1 by a
     * "tiyuip9" entry, otherwise by a fixed placeholder title with that slot's source. For
     * example, entries [tiyuip9, cctv5plus] with position 0: index 1 matches, so its title and
     * source are sent.
     */
    private void upLoadEventLog(int position) {
        // Stays null for positions other than 0 and 1 when the list is empty or has two or more
        // entries, and is then sent as null.
        String model= null;
        if (headDataList != null && headDataList.size() > 0) {
            // A single entry is reported only when its source matches the tapped slot.
            if (headDataList.size() == 1) {
                if (position == 0) {
                    if ("cctv5plus".equals(headDataList.get(0).getSource())) {
                        // Only the title is escaped; the source needs no escaping because it has
                        // just been checked to equal a fixed literal.
                        model = "{\"title\":\""+ escapeJson(headDataList.get(0).getTitle()) +"\",\"source\":\""+ headDataList.get(0).getSource() +"\"}";
                    } else {
                        model = "{\"title\":\"当前暂无直播节目信息\",\"source\":\"cctv5plus\"}";
                    }
                } else {
                    if ("tiyuip9".equals(headDataList.get(0).getSource())) {
                        model = "{\"title\":\""+ escapeJson(headDataList.get(0).getTitle()) +"\",\"source\":\""+ headDataList.get(0).getSource() +"\"}";
                    } else {
                        model = "{\"title\":\"当前暂无直播节目信息\",\"source\":\"tiyuip9\"}";
                    }
                }
            } else {
                if (position == 0) {
                    // With two or more entries, index 1 is checked before index 0.
                    if ("cctv5plus".equals(headDataList.get(1).getSource())) {
                        model = "{\"title\":\"" + escapeJson(headDataList.get(1).getTitle()) + "\",\"source\":\"" + headDataList.get(1).getSource() + "\"}";
                    } else {
                        if ("cctv5plus".equals(headDataList.get(0).getSource())) {
                            model = "{\"title\":\"" + escapeJson(headDataList.get(0).getTitle()) + "\",\"source\":\"" + headDataList.get(0).getSource() + "\"}";
                        } else {
                            model = "{\"title\":\"当前暂无直播节目信息\",\"source\":\"cctv5plus\"}";
                        }
                    }
                } else if (position == 1) {
                    if ("tiyuip9".equals(headDataList.get(1).getSource())) {
                        model = "{\"title\":\"" + escapeJson(headDataList.get(1).getTitle()) + "\",\"source\":\"" + headDataList.get(1).getSource() + "\"}";
                    } else {
                        if ("tiyuip9".equals(headDataList.get(0).getSource())) {
                            model = "{\"title\":\"" + escapeJson(headDataList.get(0).getTitle()) + "\",\"source\":\"" + headDataList.get(0).getSource() + "\"}";
                        } else {
                            model = "{\"title\":\"当前暂无直播节目信息\",\"source\":\"tiyuip9\"}";
                        }
                    }
                }
            }
        } else {
            if (position == 0) {
                model = "{\"title\":\"当前暂无直播节目信息\",\"source\":\"cctv5plus\"}";
            } else if (position == 1){
                model = "{\"title\":\"当前暂无直播节目信息\",\"source\":\"tiyuip9\"}";
            }
        }
        NetworkUtils.getInstance().sendEventLogs("030301", model, mContext);
    }

    /**
     * Backslashes are escaped before quotes so that the backslashes added for quotes are not
     * doubled; a"b becomes a\"b. A null title stays null and is concatenated as the text null.
     */
    private static String escapeJson(String s) {
        return s == null ? null : s.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
