/*
 * Holds the privacy page address that DialogPrivacy links to.
 */
package com.example.model_privacy;

public class PrivacyConf {
    public static String privacyUrl = "https://privacy.example/policy.html";
}
