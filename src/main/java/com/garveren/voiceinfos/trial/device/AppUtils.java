package com.garveren.voiceinfos.trial.device;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.Base64;

import com.garveren.voiceinfos.trial.R;

import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

public class AppUtils {

    /**
     * Removes HTML chars But keeps umlaute / transform them.
     *
     * @param trimLinebreaks true means multiple line beaks will be reduced to single
     *                       ones
     */
    public static String cleanText(String text, boolean trimLinebreaks) {
        if (text != null) {
            text = text.replaceAll("<", "").replaceAll(">", "")
                    .replaceAll("_", "").replaceAll("\\*", "")
                    .replaceAll("==", "").replaceAll("--", "")
                    .replace("[unable to retrieve full-text content]", "");
            if (trimLinebreaks) {
                text = text.replaceAll("\n\n", "\n");
            } else
                text = text.replaceAll("\n", "");
            text = text
                    .replaceAll("#", "")
                    .replaceAll("&ouml;", "ö")
                    .replaceAll("&Ouml;", "Ö")
                    .replaceAll("&uuml;?", "ü")
                    .replaceAll("&Uuml;?", "Ü")
                    .replaceAll("&auml;?", "ä")
                    .replaceAll("&Auml;?", "Ä")
                    .replaceAll("&szlig;", "ß")
                    .replaceAll(
                            "\\b(https?|ftp|file|http)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]",
                            "")
                   .replaceAll("(\\A|\\s)((mailto):\\S+)(\\s|\\z)", " ");
        }
        return text;
    }


    /**
     * Uses regex to remove emoji.
     *
     * @return resulting text without emoji
     */
    public static String removeEmoji(String text) {

        Pattern findEmoji = Pattern.compile("[\ud83c\udf00-\ud83d\uddff]|[\ud83d\ude00-\ud83d\ude4f]|[\ud83d\ude80-\ud83d\udeff]|[\u2600-\u26ff]|[\u2700-\u27bf]");

        if (!text.equals("") && !text.equals(null)) {
            Matcher emojiMatcher = findEmoji.matcher(text);
            StringBuffer result = new StringBuffer();
            while (emojiMatcher.find()) {
                emojiMatcher.appendReplacement(result, "");
            }
            emojiMatcher.appendTail(result);
            //remove other emoji like char
            result = new StringBuffer(result.toString().replaceAll("□", ""));
            return result.toString();
        }
        return text;
    }


    public static String removeLinks(String text) {
        if (text != null) {
            text = text.replaceAll("<", "").replaceAll(">", "");
            text = text.replaceAll(
                    "\\b(https?|ftp|file|http)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]", "");
            text = text.replaceAll("(\\A|\\s)((mailto):\\S+)(\\s|\\z)", " ");

            text = text.replaceAll("\r\n\r\n", "\r\n");
            return text;
        } else
            return text;
    }


    /**
     * Splits a given text into an ArrayList of Strings with a maximum String
     * length of 3900 characters per index.
     */
    public static ArrayList<String> splitIntoChunks(String text) {
        final int CHUNKSIZE = 3900;

        ArrayList<String> list = null;

        if (text != null) {
            list = new ArrayList<String>((text.length() + CHUNKSIZE - 1)
                    / CHUNKSIZE);
            for (int start = 0; start < text.length(); start += CHUNKSIZE) {
                list.add(text.substring(start, Math.min(text.length(), start
                        + CHUNKSIZE)));
            }
        } else
            list = new ArrayList<String>();
        return list;
    }


    /**
     * Removes ascii emoticons.
     */
    public static String removeEmoticons(String s) {
        if (s != null) {
            return s
                    .replace(":-)", "").replace(":)", "").replace("=)", "")
                    .replace(":]", "").replace(":>", "").replace(":c)", "")
                    .replace("x)", "").replace(":o)", "")
                    .replace(":-(", "").replace(":(", "").replace(":(", "")
                    .replace(":(", "").replace("=(", "").replace(":[", "")
                    .replace(":<", "").replace(":/", "").replace("x(", "")
                    .replace(":o(", "").replace(":C", "").replace(":'(", "")
                    .replace(":'(", "").replace(":'(", "").replace(":'C", "")
                    .replace(";-)", "").replace(";)", "").replace(";)", "")
                    .replace(";]", "").replace(";o)", "").replace(":b", "")
                    .replace(":p", "").replace("=P", "").replace(":P", "")
                    .replace("dx:Þ", "").replace(":þ", "").replace("xP", "")
                    .replace(";-P", "").replace(":-D", "").replace(";D", "")
                    .replace(":D", "").replace("=D", "").replace("xD", "")
                    .replace("XD", "").replace(":oD", "").replace(":-0", "")
                    .replace(":-o", "").replace(":o", "").replace("=O", "")
                    .replace("=o", "");
        } else
            return "";
    }


    /**
     * Strips HTML and returns the plain text.
     */
    public static String stripHtml(String html) {
        if (html != null) {
            return Jsoup.parse(Jsoup.clean(html, Whitelist.basic())).text();
        } else
            return html;
    }


    /**
     * Removes URLs from any given string.
     */
    public static String removeUrls(String text) {
        if (text != null) {
            Pattern urlp = Pattern
                    .compile(
                            "((https?|ftp|gopher|telnet|file|Unsure|http):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)",
                            Pattern.CASE_INSENSITIVE);
            Matcher urlm = urlp.matcher(text);

            while (urlm.find()) {
                text = text.replace(urlm.group(), "").trim();
            }
            return text;
        } else
            return "";
    }


    /**
     * Cuts off everything before the first "http" in a given text.
     *
     * @return the text from the first "http" on, the unchanged text if there
     * is none, or an empty string for null.
     */
    public static String extractUrl(String text) {
        if (text != null) {
            if (text.contains("http"))
                text = text.substring(text.indexOf("http"), text.length());
            return text;
        } else
            return "";
    }


    /**
     * Extracts image source URI String from any given string.
     *
     * @param html source String
     * @return the URI String of the image source or an empty String
     */
    public static String extractImageSource(String html) {
        String s = "";
        if (html != null) {
            Document doc = Jsoup.parse(html);
            Elements images = doc.select("img");
            //safe check of array bounds
            if (images != null && images.size() > 0) {
                Elements srcSet = doc.select("img");
                s = srcSet.get(0).attr("src");
            }
        }
        return s;
    }

    /**
     * Returns a random choice of two options (A or B), about 50% chance each.
     */
    public static String randomChoice(Context context, String optionA, String optionB) {
        String chosen = optionB;
        Random r = new Random();
        int randomInt = r.nextInt(100 - 0);
        if (randomInt >= 0 && randomInt <= 50)
            chosen = optionA;
        else
            chosen = optionB;
        return chosen;
    }

    /**
     * Checks if network connection is established.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() == null)
            return false;
        else
            return true;
    }

    /**
     * Checks if WiFi is connected.
     */
    public static boolean isWifiConnected(Context context) {
        boolean wifiConnected = false;
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = null;
        if (connMgr != null) {
            networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        }
        if (networkInfo == null) {
            wifiConnected = false;
        } else {
            wifiConnected = networkInfo.isConnected();
        }
        return wifiConnected;
    }

    /**
     * Tests if a phone call is currently established.
     */
    public static boolean isInCall(Context context) {
        boolean result = false;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager.getMode() == AudioManager.MODE_IN_CALL)
            result = true;
        return result;
    }

    /**
     * Decrypts a given string with AES and a given key from R class.
     *
     * @param ctx         Application Context
     * @param cipherValue the encrypted String to decrypt
     * @return decrypted String, otherwise empty
     */
    public static String decrypt(Context ctx, String cipherValue) {
        byte[] keyValue = hexToBytes(ctx.getResources().getString(R.string.main_key));
        Key key = new SecretKeySpec(keyValue, "AES");

        byte[] decrypted = null;
        try {
            Cipher c = Cipher.getInstance("AES");
            c.init(Cipher.DECRYPT_MODE, key);
            decrypted = c.doFinal(hexToBytes(cipherValue));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }

        return decrypted != null ? new String(decrypted) : "";

    }

    /**
     * Converts a hex string to a byte array.
     */
    private static byte[] hexToBytes(String hexString) {
        byte[] result = new byte[hexString.length() / 2];
        try {
            for (int i = 0; i < result.length; i++) {
                int index = i * 2;
                String piece = hexString.substring(index, index + 2);
                result[i] = (byte) Integer.parseInt(piece, 16);
            }
        } catch (Exception e) {
            return result;
        }
        return result;
    }


    /**
     * Updates android home screen widgets.
     *
     * @param ctx Application Context
     */
    public static void sendWidgetUpdate(Context ctx) {
        try {
            Intent i = new Intent();
            i.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
            ctx.sendBroadcast(i);
        } catch (Exception e) {
            //maybe no widgets
        }
    }


    /**
     * Creates an explicit Intent for the single service matching the given
     * implicit Intent, or null.
     */
    public static Intent createExplicitIntent(Context context, Intent implicitIntent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }
        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);
        return explicitIntent;
    }


    /**
     * Gets a unique ID from phone - using device and hardware values
     */
    public static String getPhoneId(Context ctx) {
        String result = "";
        if (getStoredPhoneId(ctx).equals("")) {
            WifiManager m = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wInfo = m.getConnectionInfo();
            String macAddress = wInfo.getMacAddress();
            result += Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
            UUID phoneUuid = null;
            if (macAddress != null && result != null) {
                phoneUuid = new UUID(result.hashCode(),
                        ((long) macAddress.hashCode()));
                result = phoneUuid.toString();
            }
            storePhoneId(ctx, result);
        } else {
            result = getStoredPhoneId(ctx);
        }

        return result;
    }


    private static String getStoredPhoneId(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences("phoneIDFile", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        return sp.getString(ctx.getResources().getString(R.string.phone_id), "");
    }


    @SuppressLint("CommitPrefEdits")
    private static void storePhoneId(Context ctx, String id) {
        SharedPreferences sp = ctx.getSharedPreferences("phoneIDFile", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        sp.edit().putString(ctx.getResources().getString(R.string.phone_id), id).commit();
    }


    /**
     * Converts a given bitmap to a Base64 encoded PNG String.
     */
    public static String encodeBitmap(Bitmap bitmap) {
        String encodedBitmap = "";
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] imageBytes = baos.toByteArray();
            encodedBitmap = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        }
        return encodedBitmap;
    }


    /**
     * Decodes a Base64 encoded bitmap.
     */
    public static Bitmap decodeBitmap(String base64Encoded) {
        Bitmap bitmap = null;
        if (base64Encoded != null && !base64Encoded.equals("")) {
            try {
                byte[] imageBytes = Base64.decode(base64Encoded, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return bitmap;
    }

}
