package com.velvoto.titan.im;

import org.jivesoftware.smack.packet.DefaultExtensionElement;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Parses an incoming &lt;ext&gt; element into a DefaultExtensionElement holding each child's text
 * under the child's name (avatar, nick_name, image, stamp), the form the chat listener reads.
 */
public class MyExtensionElementProvider extends ExtensionElementProvider<DefaultExtensionElement> {

    @Override
    public DefaultExtensionElement parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException {
        DefaultExtensionElement extension = new DefaultExtensionElement(parser.getName(), parser.getNamespace());
        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                String text = parser.nextText();
                extension.setValue(name, text);
            } else if (event == XmlPullParser.END_TAG && parser.getDepth() == initialDepth) {
                break;
            } else if (event == XmlPullParser.END_DOCUMENT) {
                break;
            }
        }
        return extension;
    }
}
