/*
 * Rewrites a TextView's text so each paragraph's words are packed into lines no wider than a pixel
 * width and padded with extra spaces. justify splits paragraphs, lineBreak measures words with the
 * view's paint, and justifyLine spreads the leftover space over the word gaps.
 */
package com.velvoto.titan.utils;

import android.graphics.Paint;
import android.text.TextPaint;
import android.widget.TextView;

import java.util.ArrayList;

public class TextJustification {
	public static void justify(TextView textView, float maxWidth) {

		String text = textView.getText().toString();
		String justified = "";
		TextPaint paint = textView.getPaint();
		ArrayList<String> breakList = new ArrayList<String>();
		breakList = paraBreak(text, textView);

		int lengthPara = breakList.size();
		for (int i = 0; i < lengthPara; i++) {
			String paragraph = breakList.get(i).trim();
			ArrayList<String> lines = lineBreak(paragraph, paint, maxWidth);
			// Lines are joined with single spaces into one string per paragraph; replaceFirst
			// drops the leading space that lineBreak leaves by prefixing every appended word with
			// a space.
			String stringPara = (android.text.TextUtils.join(" ", lines)).replaceFirst("\\s*", "");
			stringPara = stringPara.replaceFirst("\\s*", "");
			justified = justified + stringPara + "\n";
		}
		textView.setText(justified);

	}



	public static ArrayList<String> paraBreak(String text, TextView tV) {
		ArrayList<String> paraList = new ArrayList<String>();

		String[] para = text.split("\\n+");
		for (String paras : para) {
			paraList.add(paras);

		}

		return paraList;

	}

	private static ArrayList<String> lineBreak(String p, Paint paint, float width) {
		String[] tempList = p.split("\\s");
		ArrayList<String> retList = new ArrayList<String>();

		String line = "";

		for (String temp : tempList) {

			if (paint.measureText(line + " " + temp) <= width) {
				line = line + " " + temp;

			} else {
				// Leftover width over one space's width: with width 100, a line of 80 and a space
				// of 5, this gives 4 spaces; the int cast drops any fraction.
				double numberSpace = (width - paint.measureText(line)) / paint.measureText(" ");

				line = justifyLine(line, (int) numberSpace);
				retList.add(line);
				line = temp;
			}
		}
		retList.add(line);

		return retList;

	}

	private static String justifyLine(String line, int toFill) {

		String[] words = line.split("\\s");
		String space = " ";

		// a single word has no gaps to widen
		while (words.length > 1 && toFill >= words.length - 1) {
			space = space + " ";
			toFill -= words.length - 1;
		}

		int index = 0;
		String newLine = "";
		for (String s : words) {
			// With 3 tokens and 5 spaces to fill, the loop widens every gap to 3 spaces and leaves
			// 1, so only the first token gets one more.
			if (index < toFill) {
				newLine += s + " " + space;
			} else {
				newLine += s + space;
			}
			index++;
		}
		return newLine;
	}
}
