/*
 * Holds the app's shared values: mutable public statics that act as process-wide state any class
 * can read and set, next to final string keys, labels and action names. The mutable fields start
 * from these initializers each time the class loads in a new process, so nothing written to them
 * survives a restart.
 */
package com.garveren.voiceinfos.trial;

public class AppConstants {
	
	
    /**
     * Mutable copy of the same text as the final titleDisplayId; reassigning it leaves
     * titleDisplayId unchanged.
     */
    public static String titleDisplay = "TitleDisplay";
	public static boolean isReady = false;
	public static int counter = 0;
	public static boolean flagL = false;
	public static boolean flagY = false; 
	
	/**
	 * The option numbers are not final, so the id fields below copy their values once at class
	 * initialization; reassigning option1 later does not move CALLS_ID or callsModule.
	 */
	public static int option1 = 1;
	public static int option2 = 2;
	public static int option3 = 3;
	public static int option4 = 4;
	public static int option5 = 5;
	public static int option6 = 6;
	public static int option7 = 7;
	public static int option8 = 8;
	public static int option9 = 9;
	public static int option10 = 10;
	public static int option11 = 11;
	public static int option12 = 12;
	
	public static int noOption = 9999;
	/**
	 * Initializers run top to bottom: noOption is 9999 first, then primaryId copies it and
	 * ADVERT_ID copies primaryId, so both start at 9999 and a later change to primaryId leaves
	 * ADVERT_ID at 9999.
	 */
	public static int primaryId = noOption;
	public static int ADVERT_ID = primaryId;
	public static int CALLS_ID = option1;
	public static int callsModule = option1;
	public static int smsId = option2;
	public static int weatherModuleId = option5;
	public static int whatsappId = option12;
	public static boolean skipTtsCheck = false;
	public static boolean syncRequested = false;
	public static boolean isSpeaking = false;
	public static boolean refreshRequested = false;
	public static boolean dictateRequested = false;

	
	/**
	 * Final strings with constant initializers are compile-time constants, copied into each class
	 * that uses them, so changing one means recompiling those classes.
	 */
	public static final String dataDbName = "DataDB";
	public static final String advertisingLabel = "Advertising";
	public static final String voiceInfosPath = "/VoiceInfos";
	public static final String ttsRequestProcessedAction = "com.garveren.voiceinfos.tts.TTSService.REQUEST_PROCESSED";
	public static final String ttsServiceName = "TTSService";
	public static final String playButtonId = "PlayButton";
	public static final String stopButtonId = "StopButton";
    public static final String titleDisplayId = "TitleDisplay";
    public static final String lockJumpButtonsKey = "LockJumpButtons";
    
    public static boolean flagT = false;
    public static final String listScrollKey = "ListScroll";
    public static final String isSpeakingKey = "isSpeaking";
	
    public static final String tagNotAvailable = "TagNotAvailable";
    
    public static final String tagEmpty = "TagEmpty";
	public static final String speechRecogNoResult = "SpeechRecogNoResult";
    public static final String whatsappRequestProcessedAction = "com.garveren.voiceinfos.whatsapp.NotificationsAccessService.REQUEST_PROCESSED";;
    public static final String accessibilityServiceName = "AccessibilityService";
    public static final String reloadKey = "Reload";
    
    public static final String fifteenLabel = "Fifteen";
    public static final String thirtyLabel = "Thirty";
    public static final String oneHundredTwentyLabel = "OneHundredTwenty";
    
    public static final String speechRequestProcessedAction = "com.garveren.voiceinfos.speech.SpeechService.REQUEST_PROCESSED";
    public static final String ttsServiceTag = "TTSService";
 
    public static final String micOnKey = "MicOn";
    public static final String micOffKey = "MicOff";
    public static final String dictateKey = "Dictate";
    public static final String dictateFailKey = "DictateFail";
    
    public static final String tenKey = "Ten";
    
   
    
    
    
     
}
