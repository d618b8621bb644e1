package com.garveren.voiceinfos.trial.network;

import android.content.Context;
import android.os.Build;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.device.AppUtils;

import java.io.InputStream;
import java.security.KeyStore;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;

public class SslHttpClient
    extends DefaultHttpClient
{
    final Context context;
    
    public SslHttpClient( Context context )
    {
        this.context = context;
    }
    
    @Override
    protected ClientConnectionManager createClientConnectionManager()
    {
        SchemeRegistry registry = new SchemeRegistry();
        registry.register( new Scheme( "http", PlainSocketFactory.getSocketFactory(), 80 ) );
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB )
        {
            registry.register( new Scheme( "https", createSslSocketFactory(), 443 ) );
        }
        else
        {
            registry.register( new Scheme( "https", new LegacySslSocketFactory(), 443 ) );
        }
        return new SingleClientConnManager( getParams(), registry );
    }
    
    // Builds a socket factory that trusts the bundled BKS keystore.
    private SSLSocketFactory createSslSocketFactory()
    {
        try
        {
            KeyStore trusted = KeyStore.getInstance( "BKS" );
            InputStream in = context.getResources().openRawResource( R.raw.cert );
            try
            {
                trusted.load( in, (AppUtils.decrypt(context, context.getResources().getString(R.string.ssl_key))).toCharArray() );
            }
            finally
            {
                in.close();
            }
            SSLSocketFactory factory = new SSLSocketFactory( trusted );
            factory.setHostnameVerifier( SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER );
            return factory;
        }
        catch ( Exception e )
        {
            throw new AssertionError( e );
        }
    }
}
