/*
 * Turns a feature's playlist marks into chapter start times and keeps one active chapter table in
 * public static fields that other code reads. Each loader looks a stream up through FeatureCuts,
 * keeps only marks whose type is "entry-mark", and stores their offsets from the stream start,
 * plus the stream duration, scaled by SECOND, in a private per-feature cache. The restore and
 * apply methods copy one cache's count, array reference and duration into NUMBER_OF_CHAPTERS,
 * chaptersMediaTime and TOTAL_PROGRESS and set CURRENT_MODE. A loader must therefore run before
 * its matching restore or apply, or the active fields receive zero and null. getChapterNumber maps
 * a media time onto the active table, and getLocalizedLanguageSuffix picks a language suffix from
 * the menu context.
 */
package unnamed;

import java.util.LinkedList;

public class ChapterManager {

	public static final int MODE_FEATURE_1 = 1;
	public static final int MODE_FEATURE_2 = 2;
	public static final int MODE_FEATURE_3 = 3;
	public static final String USER_DATA_FILE_NAME = "userdata.txt";
	public static final String PHONE_NUMBER_KEY = "PHONE_NUMBER";
	public static final String SEPARATOR = ":";
	
	public static final String QUESTIONS_FILE_NAME = "questions.txt";
	public static final String TRIVIA_FILE_NAME = "trivia.xml";
	public static final int MAX_CHAPTER_COUNT = 10;
	public static final int MAX_LEVEL = 99;
	public static final String WIDGETS_FILE_NAME = "widgets.txt";

	/**
	 * Length of the active chapter table, used by getChapterNumber as its bound; set by
	 * loadMainFeatureChapters and by every restore and apply method.
	 */
	public static int NUMBER_OF_CHAPTERS;

	/**
	 * Scale from seconds to media-time units, 10^9 per second: a mark 2.5 seconds past the stream
	 * start becomes 2,500,000,000.
	 */
	public static final long SECOND = 1000000000L;

	public static final long FEATURE_1_DURATION = 5005000192L;

	public static final long FEATURE_2_DURATION = 15015000064L;

	public static final long FEATURE_3_DURATION = 60060000256L;

	/**
	 * Mode of the active chapter table; restore methods set a fixed 0 or 1, and apply methods
	 * store the byte their caller passes.
	 */
	public static Byte CURRENT_MODE = new Byte((byte) 0);

	public static final String START_MARK_KEY = "_VAM_START_MARK_";

	/**
	 * Active chapter start times, in the order the entry marks appear in the stream; after a
	 * restore or apply this is the same array object as a cache field, so writes through either
	 * name reach both.
	 */
	public static long[] chaptersMediaTime;

	/**
	 * Duration of the active stream, in the same units as chaptersMediaTime.
	 */
	public static long TOTAL_PROGRESS;
	
	public static final String LOGO_ANIMATION_NAME = "MIRAMAX_Logo";
	public static final String ES_COMM_STATE_KEY = "ES_COMM_STATE_SETTING";
	public static final String DS_COMM_STATE_KEY = "DS_COMM_STATE_SETTING";

	/**
	 * Fills the feature 2 and feature 1 caches first, then builds the active table directly from
	 * the playlist named by the MAIN_FEATURE play state; when FeatureCuts finds no stream of that
	 * name, the active fields keep their previous values.
	 */
	public static void loadMainFeatureChapters() {
		loadFeature2Chapters();
		loadFeature1Chapters();

		MainFeaturePlayState mainFeaturePlayState = ((MainFeaturePlayState) PlayerState.getInstance()
				.getState("MAIN_FEATURE"));
		String mainFeaturePLName = mainFeaturePlayState.getMainFeaturePLName();
		FeatureStreams stream = FeatureCuts.findFeatureByName(mainFeaturePLName);
		if (stream != null) {
			ChapterMark[] markInfo = stream.getMarkInfo();

			// Holds only entry marks, so its size is the chapter count and every element can be
			// cast back to ChapterMark.
			LinkedList list = new LinkedList();
			for (int i = 0, len = markInfo.length; i < len; ++i) {
				ChapterMark m = markInfo[i];
				if ("entry-mark".equals(m.type)) {
					list.add(m);
				}
			}
			NUMBER_OF_CHAPTERS = list.size();

			chaptersMediaTime = new long[NUMBER_OF_CHAPTERS];

			for (int i = 0; i < NUMBER_OF_CHAPTERS; i++) {
				ChapterMark m = (ChapterMark) list.get(i);
				// Stores an offset from the stream start, not an absolute playlist time: a mark at
				// 125.5 s in a stream starting at 120 s gives 5.5 * SECOND = 5,500,000,000, and
				// the long cast drops any fraction of a unit.
				chaptersMediaTime[i] = (long) ((m.time_seconds - stream.getStartTime()) * SECOND);
			}

			TOTAL_PROGRESS = (long) (stream.getDuration() * SECOND);
		}
	}

	/**
	 * Per-feature caches: each loader writes its count, times and progress together, and a restore
	 * or apply copies them together into the public active fields.
	 */
	private static int feature1ChapterCount;

	private static long[] feature1ChapterTimes;

	private static long feature1Progress;

	private static int feature2ChapterCount;

	private static long[] feature2ChapterTimes;

	private static long feature2Progress;

	private static int feature2BonusChapterCount;

	private static long[] feature2BonusChapterTimes;

	private static long feature2BonusProgress;

	private static long[] feature2AltChapterTimes;

	private static long feature2AltProgress;

	private static int feature2AltChapterCount;

	/**
	 * Uses the same filtering and scaling as loadMainFeatureChapters but writes only the feature 1
	 * cache; if no stream is found, the cache keeps its earlier contents.
	 */
	public static void loadFeature1Chapters() {
		FeatureStreams stream = FeatureCuts.findFeatureByName(DiscConfig.FEATURE_1);

		if (stream != null) {
			ChapterMark[] markInfo = stream.getMarkInfo();
			LinkedList list = new LinkedList();
			for (int i = 0, len = markInfo.length; i < len; ++i) {
				ChapterMark m = markInfo[i];
				if ("entry-mark".equals(m.type)) {
					list.add(m);
				}
			}
			feature1ChapterCount = list.size();
			feature1ChapterTimes = new long[feature1ChapterCount];
			for (int i = 0; i < feature1ChapterCount; i++) {
				ChapterMark m = (ChapterMark) list.get(i);
				feature1ChapterTimes[i] = (long) ((m.time_seconds - stream.getStartTime()) * SECOND);
			}
			feature1Progress = (long) (stream.getDuration() * SECOND);
		}
	}

	public static void loadFeature2Chapters() {
		FeatureStreams stream = FeatureCuts.findFeatureByName(DiscConfig.FEATURE_2);

		if (stream != null) {
			ChapterMark[] markInfo = stream.getMarkInfo();
			LinkedList list = new LinkedList();
			for (int i = 0, len = markInfo.length; i < len; ++i) {
				ChapterMark m = markInfo[i];
				if ("entry-mark".equals(m.type)) {
					list.add(m);
				}
			}
			feature2ChapterCount = list.size();
			feature2ChapterTimes = new long[feature2ChapterCount];
			for (int i = 0; i < feature2ChapterCount; i++) {
				ChapterMark m = (ChapterMark) list.get(i);
				feature2ChapterTimes[i] = (long) ((m.time_seconds - stream.getStartTime()) * SECOND);
			}
			feature2Progress = (long) (stream.getDuration() * SECOND);
		}
	}

	/**
	 * Shares the array instead of copying it, so a later loadFeature1Chapters gives the cache a
	 * new array while the active table still points at the old one until this runs again.
	 */
	public static void restoreFeature1State() {
		NUMBER_OF_CHAPTERS = feature1ChapterCount;
		chaptersMediaTime = feature1ChapterTimes;
		TOTAL_PROGRESS = feature1Progress;
		CURRENT_MODE = new Byte((byte) 0);
	}

	public static void restoreFeature2State() {
		NUMBER_OF_CHAPTERS = feature2ChapterCount;
		chaptersMediaTime = feature2ChapterTimes;
		TOTAL_PROGRESS = feature2Progress;
		CURRENT_MODE = new Byte((byte) 1);
	}

	/**
	 * Same copy as restoreFeature1State, but the mode comes from the caller instead of being
	 * fixed.
	 */
	public static void applyFeature1State(byte playerState) {
		NUMBER_OF_CHAPTERS = feature1ChapterCount;
		chaptersMediaTime = feature1ChapterTimes;
		TOTAL_PROGRESS = feature1Progress;
		CURRENT_MODE = new Byte(playerState);
	}

	public static void applyFeature2State(byte playerState) {
		NUMBER_OF_CHAPTERS = feature2ChapterCount;
		chaptersMediaTime = feature2ChapterTimes;
		TOTAL_PROGRESS = feature2Progress;
		CURRENT_MODE = new Byte(playerState);
	}

	// Loads Feature2 Bonus Chapters
	public static void loadFeature2BonusChapters() {
		// Fills the bonus cache from the stream named DiscConfig.FEATURE_2, with the same
		// entry-mark filtering and SECOND scaling as the other loaders.
		FeatureStreams stream = FeatureCuts.findFeatureByName(DiscConfig.FEATURE_2);

		if (stream != null) {
			ChapterMark[] markInfo = stream.getMarkInfo();
			LinkedList list = new LinkedList();
			for (int i = 0, len = markInfo.length; i < len; ++i) {
				ChapterMark m = markInfo[i];
				if ("entry-mark".equals(m.type)) {
					list.add(m);
				}
			}
			feature2BonusChapterCount = list.size();
			feature2BonusChapterTimes = new long[feature2BonusChapterCount];
			for (int i = 0; i < feature2BonusChapterCount; i++) {
				ChapterMark m = (ChapterMark) list.get(i);
				feature2BonusChapterTimes[i] = (long) ((m.time_seconds - stream.getStartTime()) * SECOND);
			}
			feature2BonusProgress = (long) (stream.getDuration() * SECOND);
		}
	}

	// Loads Feature2 alternate chapters
	public static void loadFeature2AltChapters() {
		// Fills the alternate cache the same way, from the stream named DiscConfig.FEATURE_2.
		FeatureStreams stream = FeatureCuts.findFeatureByName(DiscConfig.FEATURE_2);

		if (stream != null) {
			ChapterMark[] markInfo = stream.getMarkInfo();
			LinkedList list = new LinkedList();
			for (int i = 0, len = markInfo.length; i < len; ++i) {
				ChapterMark m = markInfo[i];
				if ("entry-mark".equals(m.type)) {
					list.add(m);
				}
			}
			feature2AltChapterCount = list.size();
			feature2AltChapterTimes = new long[feature2AltChapterCount];
			for (int i = 0; i < feature2AltChapterCount; i++) {
				ChapterMark m = (ChapterMark) list.get(i);
				feature2AltChapterTimes[i] = (long) ((m.time_seconds - stream.getStartTime()) * SECOND);
			}
			feature2AltProgress = (long) (stream.getDuration() * SECOND);
		}
	}

	/**
	 * Pins the mode to 1 here and to 0 in restoreFeature2BonusState, the same values used by
	 * restoreFeature2State and restoreFeature1State.
	 */
	public static void restoreFeature2AltState() {
		NUMBER_OF_CHAPTERS = feature2AltChapterCount;
		chaptersMediaTime = feature2AltChapterTimes;
		TOTAL_PROGRESS = feature2AltProgress;
		CURRENT_MODE = new Byte((byte) 1);
	}

	public static void restoreFeature2BonusState() {
		NUMBER_OF_CHAPTERS = feature2BonusChapterCount;
		chaptersMediaTime = feature2BonusChapterTimes;
		TOTAL_PROGRESS = feature2BonusProgress;
		CURRENT_MODE = new Byte((byte) 0);
	}

	public static void applyFeature2AltState(byte playerState) {
		NUMBER_OF_CHAPTERS = feature2AltChapterCount;
		chaptersMediaTime = feature2AltChapterTimes;
		TOTAL_PROGRESS = feature2AltProgress;
		CURRENT_MODE = new Byte(playerState);
	}

	public static void applyFeature2BonusState(byte playerState) {
		NUMBER_OF_CHAPTERS = feature2BonusChapterCount;
		chaptersMediaTime = feature2BonusChapterTimes;
		TOTAL_PROGRESS = feature2BonusProgress;
		CURRENT_MODE = new Byte(playerState);
	}
	
	/**
	 * Resolution order: forced English first, then the Catalan-to-Spanish override, then a
	 * regional variant when the region data allows it, and otherwise the plain current menu
	 * language, which may be null.
	 */
	public static String getLocalizedLanguageSuffix() {
		String lang = MenuContext.currentMenuLanguage;
		String reason = MenuContext.currentMenuRegion;
				
		if (ActionHelper.forceEnglish)
			return "_eng";
		// Catalan is served with Spanish assets: "_spa_sp" when more than one Spanish variant
		// exists, otherwise plain "_spa".
		if ("_cat".equals(lang) && DiscConfig.FORCE_SPA_CS_FOR_CATALAN)
		{
			if (ActionHelper.getLanguageVariantCount("_spa") > 1)
				return "_spa_sp";
			else
				return "_spa";
		}

		if ( lang != null && reason != null ) {
			int languageCount=ActionHelper.getLanguageVariantCount(lang);
			// Parsed as flag || (listed && count > 1); for lang "_spa" and region "LS" the listed
			// key is "spa_LS". The flag is tested first and set to true inside, so once it is set,
			// the flag alone keeps this branch taken on later calls.
			if ( ActionHelper.regionalLanguageEnabled || ((MenuContext.projectsLanguages != null) && MenuContext.projectsLanguages.contains(new StringBuffer().append(lang.substring(1)).append("_").append(reason).toString())) && languageCount > 1 )			
			{
				ActionHelper.regionalLanguageEnabled = true;
				if ( lang.equals("_por") ) {
					// Region "BP" gives "_por_bra" and any other region gives "_por_por"; the
					// plain language is returned when no resource exists under the variant name.
					String myLang=(reason.equals("BP")) ? new StringBuffer().append(lang).append("_bra").toString() : new StringBuffer().append(lang).append("_por").toString();
					if ( !ResourceLoader.hasResource(myLang))
						return lang;
					else
						return myLang;
					
				} else if ( lang.equals("_spa") ) {
					 // Region "LS" gives "_spa_la" and any other region gives "_spa_sp", with the
					 // same fallback when the resource is missing.
					 String myLang=(reason.equals("LS") ? new StringBuffer().append(lang).append("_la").toString() :  new StringBuffer().append(lang).append("_sp").toString());
					 if ( !ResourceLoader.hasResource(myLang))
						 return lang;
					 else
						 return myLang;
					 
				} else if ( lang.equals("_fra") ) {
					// Region "CF" gives "_fra_cf" and any other region gives "_fra_pf", with the
					// same fallback when the resource is missing.
					String myLang= (reason.equals("CF") ? new StringBuffer().append(lang).append("_cf").toString() : new StringBuffer().append(lang).append("_pf").toString());
					if ( !ResourceLoader.hasResource(myLang))
						return lang;
					else
						return myLang;
					
				} else if ( lang.equals("_nld") ) {
					
					// Dutch stays unsuffixed even when regional variants are enabled.
					return lang;
				} else if ( lang.equals("_zho") ) {
					 // Returns a fixed name instead of one built from lang, and checks no
					 // resource.
					 return (reason.equals("CANT") ? "_chinese_cant" : "_chinese_trad");
				} 
				else 
				{
					// Any other language joins code and region with no separator, so "_deu" and
					// "DE" give "_deuDE"; no resource is checked.
					return new StringBuffer().append(lang).append(reason).toString();
				}
			}
			else
				ActionHelper.regionalLanguageEnabled = false;
		}
		
				
		
		return MenuContext.currentMenuLanguage;
	}
	
	/**
	 * Scans consecutive start times in order and returns i when t[i] <= time < t[i+1]. With starts
	 * 0, 10e9 and 20e9, time 15e9 gives 1 and 25e9 gives 2. A time before the first start matches
	 * no pair and also gets the last index, and an empty table gives -1.
	 */
	public static int getChapterNumber(long currentMediaTime) {
		int lastChapterIndex = NUMBER_OF_CHAPTERS - 1;

		for (int i = 0; i < lastChapterIndex; ++i) {
			if ( currentMediaTime>=chaptersMediaTime[i] && currentMediaTime<chaptersMediaTime[i+1])
				return i;
		}
		
		return lastChapterIndex;
	}
}
