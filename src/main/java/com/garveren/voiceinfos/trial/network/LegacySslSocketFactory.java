package com.garveren.voiceinfos.trial.network;

import android.net.SSLCertificateSocketFactory;
import android.os.Build;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.ssl.AllowAllHostnameVerifier;
import org.apache.http.params.HttpParams;

public class LegacySslSocketFactory
    implements LayeredSocketFactory
{
    static final HostnameVerifier allowAllVerifier = new AllowAllHostnameVerifier();
    
    @Override
    public Socket connectSocket( Socket sock, String host, int port, InetAddress localAddress, int localPort, HttpParams params )
    {
        return null;
    }
    
    @Override
    public Socket createSocket()
    {
        return null;
    }
    
    @Override
    public boolean isSecure( Socket socket )
    {
        if ( socket instanceof SSLSocket )
        {
            return ((SSLSocket) socket).isConnected();
        }
        return false;
    }
    
    @Override
    public Socket createSocket( Socket socket, String host, int port, boolean autoClose ) throws IOException
    {
        if ( autoClose )
        {
            socket.close();
        }
        SSLCertificateSocketFactory factory = (SSLCertificateSocketFactory) SSLCertificateSocketFactory.getDefault( 0 );
        SSLSocket sslSock = (SSLSocket) factory.createSocket( InetAddress.getByName( host ), port );
        sslSock.setEnabledProtocols( sslSock.getSupportedProtocols() );
        // Set the SNI host name; older platforms only expose it via reflection
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ) {
        	factory.setHostname(sslSock, host);
        }
        else {
            try {
                sslSock.getClass().getMethod("setHostname", String.class).invoke(sslSock, host);
            } catch(Exception e) {
            }
        }
        sslSock.startHandshake();
        if ( !HttpsURLConnection.getDefaultHostnameVerifier().verify( host, sslSock.getSession() ) )
        {
            sslSock.close();
            throw new SSLPeerUnverifiedException( "Host name does not match certificate: " + host );
        }
        return sslSock;
    }
}
