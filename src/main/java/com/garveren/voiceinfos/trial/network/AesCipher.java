package com.garveren.voiceinfos.trial.network;

import android.content.Context;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.device.AppUtils;

import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher
{
	private IvParameterSpec ivSpec;
	private SecretKeySpec keySpec;
	private Cipher cipher;

	static char[] HEX_DIGITS = {
		'0', '1', '2', '3', '4', '5', '6', '7',
		'8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
		};

	private String iv	= "";
	private String key = "";

	public AesCipher(Context context)
	{
		this.iv = AppUtils.decrypt(context, context.getResources().getString(R.string.dataDB_iv));
		this.key = AppUtils.decrypt(context, context.getResources().getString(R.string.dataDB_key));

		ivSpec = new IvParameterSpec(iv.getBytes());

		keySpec = new SecretKeySpec(key.getBytes(), "AES");

		try
		{
			cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Normalizes the text (umlauts, punctuation, lower case) and encrypts it.
	 * Returns an empty array for empty input or on failure.
	 */
	public byte[] encrypt(String text) 
	{
		if(text == null || text.length() == 0)
		{
			return "".getBytes();
		}

		String preText = text.replace("ä","ae");
		preText = preText.replace("Ä", "Ae");
		preText = preText.replace("ü", "ue");
		preText = preText.replace("Ü", "Ue");
		preText = preText.replace("ö", "oe");
		preText = preText.replace("Ö", "Oe");
		preText = preText.replace("ß", "ss");
		preText = preText.replace("&", "and");
		preText = preText.replace("?", "");
		preText = preText.replace("!", "");

		preText = preText.toLowerCase(Locale.GERMAN);

		byte[] encrypted = null;

		try 
		{
			cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
			encrypted = cipher.doFinal(pad(preText).getBytes());
		} 
		catch (Exception e) 
		{
			e.getMessage();
		}
		if(encrypted == null)
		{
			encrypted = "".getBytes();
		}
		return encrypted;
	}
	
	public String toHex(byte[] buf) 
	{
		char[] dst = new char[buf.length * 2];
		for (int i = 0; i < buf.length; i++) 
		{
			dst[i * 2 + 0] = HEX_DIGITS[(buf[i] & 0xF0) >>> 4];
			dst[i * 2 + 1] = HEX_DIGITS[(buf[i] & 0x0F) >>> 0];
		}
		return new String(dst);
	}

	// Appends 1 to 16 NUL characters so the length becomes a multiple of 16.
	private static String pad(String input)
	{
		int numpad = 16 - (input.length() % 16);

		for (int i = 0; i < numpad; i++) 
		{
			input += '\0';
		}

		return input;
	}
	
}
