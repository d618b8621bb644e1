/*
 * Resolves a phone number against the device contacts through the PhoneLookup filter URI, giving
 * either a contact id or a display name. Both methods catch any Exception and fall back to a
 * default value instead of failing.
 */
package com.garveren.voiceinfos.trial;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;

import java.util.Random;

public class ContactLookup {

	
public static int getContactId(final Context context, final String number) {
		
	int contactId = -1;
	  
    try {
    	
		// An empty number returns -1; a null number throws on equals, which the outer catch
		// absorbs, so the result is also -1.
		if(number.equals("") != true && number != null) {
			
		    // numbers without a matching contact keep a random id
		    contactId = new Random().nextInt();
		    
		    // encode the phone number and build the filter URI
		    final Uri contactUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
		    
		    try {
		    	
		    Cursor cursor =
				    context.getContentResolver().query(
				        contactUri,
				        new String[] {
				            PhoneLookup.DISPLAY_NAME,
				            PhoneLookup._ID },
				        null,
				        null,
				        null);

				// take the id of the last matching contact
				while (cursor.moveToNext()) {
					
				    // When several contacts match, each overwrites the last, so the final row's id
				    // is returned; with no rows or a failed query the random id stays, and it can
				    // be any int, -1 included.
				    contactId = cursor.getInt(cursor.getColumnIndexOrThrow(PhoneLookup._ID));
				    
				}

				// clean up cursor
				cursor.close();
		    
		    } catch (Exception e) {
		    }
		    
		
		}
		
	} catch (Exception e2) {
	}
   
    return contactId;
    
	}


public static String lookupDisplayName(final Context context, final String number) {
		
    // Starts as the number, so any exception, including a null cursor failing on getCount, returns
    // the number itself.
    String lookupString = number;		

    try {
    
    final Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
    
    final Cursor cursor = 
    context.getContentResolver().query(
	uri, 
	new String[] {
	ContactsContract.Data.DISPLAY_NAME},
	"number=?", new String[] { number },
	null);
    
        // No matching rows or a null name both give back the input number.
        if (cursor.getCount() > 0) {
        	
		cursor.moveToFirst();
		int nameIndex = cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME);
		lookupString = cursor.getString(nameIndex);
        } else {
        	
        	lookupString = number;
        }
        cursor.close();
      
    	if(lookupString == null || lookupString == "" ) {
    		
    		lookupString = number;
    	}
    	
    } catch (Exception e) {
	}
    
    return lookupString;
	};
	
}
