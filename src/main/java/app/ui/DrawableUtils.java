/*
 * Thin static wrappers over Drawable and TypedArray calls used when building drawables from XML.
 */
package app.ui;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DrawableUtils {

    public static Drawable createDrawableFromXml(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        // Builds a drawable from the element the parser is currently positioned on, applying the
        // theme to its attributes.
        return Drawable.createFromXmlInner(r, parser, attrs, theme);
    }

    public static int getConfigChanges(TypedArray ta) {
        // Returns the bitmask of configuration changes that can alter the typed array's values.
        return ta.getChangingConfigurations();
    }

    public static void inflateDrawable(Drawable drawable, Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        drawable.inflate(r, parser, attrs, theme);
    }
}
