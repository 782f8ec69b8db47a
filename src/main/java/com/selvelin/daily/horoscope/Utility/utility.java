/*
 * Holds the app's per-sign tables as parallel arrays, all indexed by the same sign position, plus
 * the horoscope URLs built from them. The URL arrays are filled once, when the class is first
 * loaded, by joining the server address, the period and the lowercased sign name. Screens read
 * entries by index when they need them, so every array must keep twelve entries in the same order.
 */
package com.selvelin.daily.horoscope.Utility;

import com.selvelin.daily.horoscope.R;

import java.util.Locale;

/**
 * The sign data, each array in sign order: 0 Aries to 11 Pisces, as setName computes it.
 */
public class utility {

    /**
     * Its length sets the page count in ViewPagerAdapter and the size of every URL array.
     */
    public static String[] sign_names = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo",
            "Libra", "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"};

    /**
     * Each entry has the form "Mon d - Mon d", which SignScreensTest parses to check that both end
     * days map to this sign.
     */
    public static String[] duration = {"Mar 21 - Apr 19", "Apr 20 - May 20", "May 21 - Jun 21",
            "Jun 22 - Jul 22", "Jul 23 - Aug 22", "Aug 23 - Sep 22", "Sep 23 - Oct 22",
            "Oct 23 - Nov 21", "Nov 22 - Dec 22", "Dec 23 - Jan 19", "Jan 20 - Feb 18",
            "Feb 19 - Mar 20"};

    /**
     * Drawable ids for the page images, in the same order as the names, so each picture appears
     * under its own sign's name.
     */
    public static int[] sign_images = {R.drawable.aries, R.drawable.taurus, R.drawable.gemini,
            R.drawable.cancer, R.drawable.leo, R.drawable.virgo, R.drawable.libra,
            R.drawable.scorpio, R.drawable.sagittarius, R.drawable.capricorn, R.drawable.aquarius,
            R.drawable.pisces};

    public static String[] strength_keywords = {"Courageous, energetic, direct",
            "Patient, reliable, devoted", "Curious, witty, adaptable", "Caring, loyal, intuitive",
            "Generous, warm, confident", "Careful, practical, modest", "Fair, charming, diplomatic",
            "Passionate, brave, resourceful", "Optimistic, honest, free", "Disciplined, responsible, wise",
            "Original, humane, independent", "Compassionate, artistic, gentle"};

    public static String[] weakness_keywords = {"Impatient, impulsive, short-tempered",
            "Stubborn, possessive, rigid", "Restless, inconsistent, nervous", "Moody, clingy, touchy",
            "Proud, stubborn, vain", "Critical, worried, shy", "Indecisive, avoids conflict",
            "Jealous, secretive, distrusting", "Careless, tactless, impatient", "Cold, unforgiving, pessimistic",
            "Aloof, uncompromising, detached", "Escapist, fearful, over-trusting"};

    public static String[] friendship = {"A bold friend who leads every adventure.",
            "A steady friend who is always there.", "A lively friend full of stories.",
            "A protective friend who remembers everything.", "A loyal friend with a big heart.",
            "A helpful friend who gives good advice.", "A sociable friend who keeps the peace.",
            "A deep friend for life, once trust is won.", "A cheerful friend who loves to travel.",
            "A dependable friend who keeps promises.", "An open friend to people of every kind.",
            "A kind friend who understands without words."};

    public static String[] business = {"Thrives when starting new projects.",
            "Builds wealth slowly and surely.", "Shines in talks, sales and writing.",
            "Works best where people are cared for.", "A natural leader on any stage.",
            "Excels at detail, order and analysis.", "Good at partnerships and negotiation.",
            "Strong in research, finance and strategy.", "Does well in teaching and travel.",
            "Climbs steadily to the top.", "Brings new ideas to teams.",
            "Gifted in the arts and in healing."};

    public static String[] attraction = {"Be direct and meet the challenge.",
            "Be patient, calm and sincere.", "Keep the talk fresh and clever.",
            "Show care and make a home feel safe.", "Admire them openly and generously.",
            "Be tidy, honest and thoughtful.", "Bring beauty, balance and good manners.",
            "Be loyal and never play games.", "Share a laugh and an adventure.",
            "Show ambition and reliability.", "Respect their freedom and ideas.",
            "Be tender and share their dreams."};

    /** The horoscope server's address: the system property horoscope.server, else this machine. */
    static final String server = System.getProperty("horoscope.server", "http://localhost:8080");

    /**
     * Field initializers run top to bottom, so sign_names and server must stay declared above
     * these lines or urls would see them unset. The arrays are public and not final, so
     * HoroscopeTest can swap one entry and put it back.
     */
    public static String[] weekly_urls = urls("weekly");
    public static String[] monthly_urls = urls("monthly");
    public static String[] yearly_urls = urls("yearly");

    /**
     * Builds one URL per sign: with period weekly, index 0 becomes the server address followed by
     * /weekly/aries.
     */
    private static String[] urls(String period) {
        String[] urls = new String[sign_names.length];
        for (int i = 0; i < urls.length; i++) {
            // Locale.ROOT keeps the lowercasing the same whatever the device's default locale is.
            urls[i] = server + "/" + period + "/" + sign_names[i].toLowerCase(Locale.ROOT);
        }
        return urls;
    }
}
