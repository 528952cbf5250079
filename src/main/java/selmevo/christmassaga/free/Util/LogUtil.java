package selmevo.christmassaga.free.Util;

import android.util.Log;

import java.text.MessageFormat;

public class LogUtil {
	 
	    /**
	     * the tag for ads. just for filtering
	     */
	    public static final String AdHandlerTag = "AdHandler";
	    
	    /**
	     * the tag for analytics. just for filtering
	     */
	    public static final String AnalyticsHandlerTag = "AnalyticsHandler";
	    
	    /**
	     * for everything else
	     */
	    public static final String MiscTag = "Misc";
	    /**
	     * score loop
	     */
	    public static final String ScoreloopTag = "Scoreloop";

	    /**
	     * Formats with MessageFormat, so placeholders are {0}, {1} and so on, and a single quote
	     * in message must be doubled. Output goes to the verbose log.
	     */
	    public static void Log(String tag, String message, Object... args)
	    {
	            String m = MessageFormat.format(message, args);
	            Log.v(tag, m);
	    }

}
