package com.velvoto.titan;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's data binding mapper, written by hand in the shape the data binding compiler gives it:
 * layout id -> binding class, after checking the root's "layout/<name>_0" tag. The binding classes
 * are looked up by name, so a layout's entry does not stop this class compiling while its binding
 * class is still being brought into the build.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final SparseArray<String> LAYOUT_NAMES = new SparseArray<>();
    private static final SparseArray<String> BINDING_CLASSES = new SparseArray<>();
    private static final HashMap<String, Integer> TAG_TO_LAYOUT = new HashMap<>();

    static {
        put(R.layout.activity_apply_to_intelligencer, "activity_apply_to_intelligencer", "ActivityApplyToIntelligencerBindingImpl");
        put(R.layout.activity_intelligence_detail, "activity_intelligence_detail", "ActivityIntelligenceDetailBindingImpl");
        put(R.layout.activity_intelligence_match_choose, "activity_intelligence_match_choose", "ActivityIntelligenceMatchChooseBindingImpl");
        put(R.layout.activity_mine_fans, "activity_mine_fans", "ActivityMineFansBindingImpl");
        put(R.layout.activity_mine_follow, "activity_mine_follow", "ActivityMineFollowBindingImpl");
        put(R.layout.activity_mine_intelligence, "activity_mine_intelligence", "ActivityMineIntelligenceBindingImpl");
        put(R.layout.activity_mine_intelligence_list, "activity_mine_intelligence_list", "ActivityMineIntelligenceListBindingImpl");
        put(R.layout.activity_mine_special_follow, "activity_mine_special_follow", "ActivityMineSpecialFollowBindingImpl");
        put(R.layout.activity_new_match_detail, "activity_new_match_detail", "ActivityNewMatchDetailBindingImpl");
        put(R.layout.activity_other_intelligence, "activity_other_intelligence", "ActivityOtherIntelligenceBindingImpl");
        put(R.layout.activity_pdf_text_news_detail, "activity_pdf_text_news_detail", "ActivityPdfTextNewsDetailBindingImpl");
        put(R.layout.activity_pdf_text_tab, "activity_pdf_text_tab", "ActivityPdfTextTabBindingImpl");
        put(R.layout.activity_pic_text_pdf, "activity_pic_text_pdf", "ActivityPicTextPdfBindingImpl");
        put(R.layout.activity_report_intelligence, "activity_report_intelligence", "ActivityReportIntelligenceBindingImpl");
        put(R.layout.activity_send_intelligence, "activity_send_intelligence", "ActivitySendIntelligenceBindingImpl");
        put(R.layout.fragment_match_intelligence, "fragment_match_intelligence", "FragmentMatchIntelligenceBindingImpl");
        put(R.layout.fragment_mine_inetlligence_own, "fragment_mine_inetlligence_own", "FragmentMineInetlligenceOwnBindingImpl");
        put(R.layout.fragment_mine_intelligence_watch, "fragment_mine_intelligence_watch", "FragmentMineIntelligenceWatchBindingImpl");
        put(R.layout.fragment_other_fans, "fragment_other_fans", "FragmentOtherFansBindingImpl");
        put(R.layout.fragment_other_intelligence, "fragment_other_intelligence", "FragmentOtherIntelligenceBindingImpl");
        put(R.layout.fragment_other_watch, "fragment_other_watch", "FragmentOtherWatchBindingImpl");
        put(R.layout.fragment_pdf_text_tab, "fragment_pdf_text_tab", "FragmentPdfTextTabBindingImpl");
        put(R.layout.item_fans, "item_fans", "ItemFansBindingImpl");
        put(R.layout.item_follow, "item_follow", "ItemFollowBindingImpl");
        put(R.layout.item_intelligence_match_choose, "item_intelligence_match_choose", "ItemIntelligenceMatchChooseBindingImpl");
        put(R.layout.item_intelligence_report, "item_intelligence_report", "ItemIntelligenceReportBindingImpl");
        put(R.layout.item_match_intelligence, "item_match_intelligence", "ItemMatchIntelligenceBindingImpl");
        put(R.layout.item_mine_intelligence_list, "item_mine_intelligence_list", "ItemMineIntelligenceListBindingImpl");
        put(R.layout.item_mine_special_follow, "item_mine_special_follow", "ItemMineSpecialFollowBindingImpl");
        put(R.layout.item_pdf_tag_img, "item_pdf_tag_img", "ItemPdfTagImgBindingImpl");
        put(R.layout.item_pdf_text, "item_pdf_text", "ItemPdfTextBindingImpl");
        put(R.layout.item_personal_intelligence, "item_personal_intelligence", "ItemPersonalIntelligenceBindingImpl");
        put(R.layout.item_report_img, "item_report_img", "ItemReportImgBindingImpl");
        put(R.layout.item_send_intelligence_img, "item_send_intelligence_img", "ItemSendIntelligenceImgBindingImpl");
        put(R.layout.item_user_intelligence, "item_user_intelligence", "ItemUserIntelligenceBindingImpl");
    }

    private static void put(int layoutId, String name, String bindingClass) {
        LAYOUT_NAMES.put(layoutId, name);
        BINDING_CLASSES.put(layoutId, "com.velvoto.titan.databinding." + bindingClass);
        TAG_TO_LAYOUT.put("layout/" + name + "_0", layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String name = LAYOUT_NAMES.get(layoutId);
        if (name == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        try {
            return (ViewDataBinding) Class.forName(BINDING_CLASSES.get(layoutId))
                    .getConstructor(DataBindingComponent.class, View.class)
                    .newInstance(component, view);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no binding class for layout " + name, e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // no binding layout of this app has a <merge> root
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer layoutId = TAG_TO_LAYOUT.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(16);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.fragment, "fragment");
            sKeys.put(BR.activity, "activity");
            sKeys.put(BR.btnEvent, "btnEvent");
            sKeys.put(BR.data, "data");
            sKeys.put(BR.match, "match");
            sKeys.put(BR.show, "show");
            sKeys.put(BR.selectIndex, "selectIndex");
            sKeys.put(BR.index, "index");
            sKeys.put(BR.addEvent, "addEvent");
            sKeys.put(BR.headEvent, "headEvent");
            sKeys.put(BR.selectNum, "selectNum");
            sKeys.put(BR.itemEvent, "itemEvent");
            sKeys.put(BR.sendEvent, "sendEvent");
            sKeys.put(BR.deleteEvent, "deleteEvent");
            sKeys.put(BR.sportsType, "sportsType");
        }
    }
}
