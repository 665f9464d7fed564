package com.velvoto.titan.databinding;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;

import com.velvoto.titan.mvvm.entity.PdfTextNews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The e-paper's text mode lists a page's articles: a row shows the article's title, and a tap
 * hands that article on (the screen then opens it).
 */
@RunWith(RobolectricTestRunner.class)
public class ItemPdfTextBindingTest {

    @Test
    public void rowShowsTheTitleAndATapHandsTheArticleOn() {
        ItemPdfTextBinding binding = ItemPdfTextBinding.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), null, false);
        PdfTextNews news = new PdfTextNews(7, "summary", "女排夺冠");
        List<PdfTextNews> opened = new ArrayList<>();
        binding.setData(news);
        binding.setItemEvent(opened::add);
        binding.executePendingBindings();

        assertEquals("女排夺冠", binding.pdfTextNewsTitleTv.getText().toString());
        binding.itemPdfText.performClick();
        assertEquals(1, opened.size());
        assertEquals(news, opened.get(0));
    }
}
