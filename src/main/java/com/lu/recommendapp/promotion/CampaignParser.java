/*
 * Turns an XML campaign description into a Campaign holding one RecApp per app element, using a
 * single forward pass of an XmlPullParser. Each app start tag opens a new RecApp, known child tags
 * copy their text into it, and the matching end tag adds it to the campaign. Any failure during
 * parsing makes the whole result null rather than a partial campaign.
 */
package com.lu.recommendapp.promotion;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Parser for default configuration XML format
 */
public class CampaignParser {

    String content;

    /**
     * The content is held as given and parsed only when parse is called, so each call re-reads the
     * whole string.
     */
    public CampaignParser(String content){
        this.content = content;
    }

    public Campaign parse(){
        Campaign campaign = null;

        // Any exception, such as a malformed document or a non-numeric repeat value, is caught
        // below and turns the result into null.
        try {
            XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = parserFactory.newPullParser();
            InputStream is     = new ByteArrayInputStream(content.getBytes("UTF-8"));
            parser.setInput(is, "UTF-8");

            int eventType = parser.getEventType();
            RecApp app = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // The campaign exists from the first event, so an input with no app
                        // elements still yields an empty Campaign.
                        campaign = new Campaign();
                        break;
                    case XmlPullParser.START_TAG:
                        if(parser.getName().equals("app")){
                            app = new RecApp();
                        } else if (parser.getName().equals("id")){
                            // Advancing once lands on the element's text; for an empty element
                            // like an empty id tag it lands on the end tag instead, getText gives
                            // null, and the value is skipped. The text is stored exactly as the
                            // parser returns it, whitespace included.
                            eventType = parser.next();
                            String xmlValue = parser.getText();
                            // Child tags found outside an app element are ignored because app is
                            // null there.
                            if(app != null && xmlValue != null)
                                app.setId(xmlValue);
                        } else if (parser.getName().equals("repeat")){
                            eventType = parser.next();
                            String xmlValue = parser.getText();
                            if(app != null && xmlValue != null)
                                app.setDisplayLimit(Integer.parseInt(xmlValue));
                        } else if (parser.getName().equals("image")){
                            eventType = parser.next();
                            String xmlValue = parser.getText();
                            if(app != null && xmlValue != null)
                                app.setImageUrl(xmlValue);
                        } else if (parser.getName().equals("package")){
                            eventType = parser.next();
                            String xmlValue = parser.getText();
                            if(app != null && xmlValue != null)
                                app.setPackageName(xmlValue);
                        } else if (parser.getName().equals("urlnew")){
                            eventType = parser.next();
                            String xmlValue = parser.getText();
                            if(app != null && xmlValue != null)
                                app.setUrl(xmlValue);
                        } else if (parser.getName().equals("urlbak")){
                            eventType = parser.next();
                            String xmlValue = parser.getText();
                            if(app != null && xmlValue != null)
                                app.setUrlbak(xmlValue);
                        }else if (parser.getName().equals("title")){
                            eventType = parser.next();
                            String xmlValue = parser.getText();
                            if(app != null && xmlValue != null)
                                app.setWifiConnTitle(xmlValue);
                        } else if (parser.getName().equals("des")){
                            eventType = parser.next();
                            String xmlValue = parser.getText();
                            if(app != null && xmlValue != null)
                                app.setWifiConnDes(xmlValue);
                        }                        break;
                    case XmlPullParser.END_TAG:
                        // Apps are added in document order. Given an app element with id a1 and
                        // repeat 3, the campaign ends up with one RecApp whose id is a1 and whose
                        // display limit is 3.
                        if(parser.getName().equals("app")){
                            campaign.addApp(app);
                            app = null;
                        }
                }
                // This also steps past the event reached by the text reads above, so the loop
                // never handles the same event twice.
                eventType = parser.next();
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
            campaign = null;
        }

        return campaign;
    }
}
