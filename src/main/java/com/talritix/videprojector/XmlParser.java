/*
 * Parses the feed with a DOM parser, then builds one Customlib per app element in document order,
 * fetching icons one after another on the calling thread; both DemoActivity fields are set only
 * after the last icon decodes.
 */
package com.talritix.videprojector;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the promo feed, {@code <apps><app><name/><package/><icon/></app>...</apps>}, downloads each
 * icon, and hands the whole list to DemoActivity once all of it is in. Any failure throws.
 */
public class XmlParser {

    public void parseXmlData(String url) throws Exception {
        NodeList apps;
        InputStream in = new URL(url).openStream();
        try {
            // The stream is closed as soon as parsing ends, even when parsing throws.
            apps = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("app");
        } finally {
            in.close();
        }
        List<Customlib> list = new ArrayList<Customlib>();
        for (int i = 0; i < apps.getLength(); i++) {
            Element app = (Element) apps.item(i);
            list.add(new Customlib(text(app, "name"), text(app, "package"), loadIcon(text(app, "icon"))));
        }
        DemoActivity.appsList = list;
        DemoActivity.allloaded = true;
    }

    private static String text(Element app, String tag) {
        // Takes the first element with that tag inside the app and trims surrounding whitespace;
        // if the tag is absent, item(0) is null and the call throws.
        return app.getElementsByTagName(tag).item(0).getTextContent().trim();
    }

    private static Bitmap loadIcon(String url) throws IOException {
        InputStream in = new URL(url).openStream();
        try {
            Bitmap icon = BitmapFactory.decodeStream(in);
            // decodeStream returns null for bytes it cannot decode; throwing here makes the whole
            // load fail instead.
            if (icon == null) throw new IOException("not an image: " + url);
            return icon;
        } finally {
            in.close();
        }
    }
}
