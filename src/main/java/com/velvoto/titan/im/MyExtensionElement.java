package com.velvoto.titan.im;

import com.velvoto.titan.utils.DateFormedUtils;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * The chat message's &lt;ext&gt; element: sender avatar, nick name, image URL and the send stamp
 * that pairs an echoed message with its pending row. Receivers read it back as a
 * DefaultExtensionElement ("ext", "jabber:client") by the child names written here.
 */
public class MyExtensionElement implements ExtensionElement {

    public static final String ELEMENT = "ext";
    public static final String NAMESPACE = "jabber:client";

    private String avater;
    private String nickName;
    private String img;
    private String stamp;

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setStamp(long stamp) {
        setStamp(DateFormedUtils.getNeedModelTime(stamp));
    }

    public void setStamp(String stamp) {
        this.stamp = stamp;
    }

    @Override
    public String getElementName() {
        return ELEMENT;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    @Override
    public XmlStringBuilder toXML() {
        XmlStringBuilder xml = new XmlStringBuilder(this);
        xml.rightAngleBracket();
        xml.optElement("avatar", avater);
        xml.optElement("nick_name", nickName);
        xml.optElement("image", img);
        xml.optElement("stamp", stamp);
        xml.closeElement(this);
        return xml;
    }
}
