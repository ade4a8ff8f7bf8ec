/*
 * Builds a MIME message with one UTF-8 text part followed by one part per file, then sends it over
 * SMTP through JavaMail's static Transport, using a session built from the JVM system properties.
 * Every MessagingException or IOException is logged with the recipient and turned into false, so
 * callers learn only success or failure.
 */
package com.teldalin.apkmanager.mail;

import android.util.Log;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import java.io.IOException;

/**
 * 通过 SMTP 发送邮件。服务器、端口和发件人取 JavaMail 自己的 mail.* 系统属性
 * （mail.smtp.host、mail.smtp.port、mail.from）
 */
public class EmailUtil {

    private static final String TAG = "EmailUtil";

    /**
     * 发送带附件的邮件，返回是否发送成功
     */
    public static boolean sendMailWithAttachments(String subject, String content, String to, String[] files) {
        try {
            // The session takes its whole configuration from the system properties, so the mail.*
            // values must be set before this call.
            MimeMessage message = new MimeMessage(Session.getInstance(System.getProperties()));
            // With no argument the sender address comes from the session's mail.from property.
            message.setFrom();
            // The true flag asks for strict parsing, so a malformed recipient throws
            // AddressException and ends up as a false result before anything is sent.
            message.setRecipient(Message.RecipientType.TO, new InternetAddress(to, true));
            message.setSubject(subject, "UTF-8");
            Multipart multipart = new MimeMultipart();
            MimeBodyPart text = new MimeBodyPart();
            text.setText(content, "UTF-8");
            multipart.addBodyPart(text);
            // An empty array sends only the text part; attachment i becomes body part i + 1.
            for (String file : files) {
                MimeBodyPart attachment = new MimeBodyPart();
                attachment.attachFile(file);
                multipart.addBodyPart(attachment);
            }
            message.setContent(multipart);
            // Blocks until the server accepts or rejects the message.
            Transport.send(message);
            return true;
        } catch (MessagingException | IOException e) {
            Log.e(TAG, "send to " + to + " failed", e);
            return false;
        }
    }
}
