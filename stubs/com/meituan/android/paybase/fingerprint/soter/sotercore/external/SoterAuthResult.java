// Stands in for the SOTER key SDK's authentication result (com.meituan.android.paybase.fingerprint.soter.sotercore.external.SoterAuthResult):
// the signed authentication JSON and its signature.
package com.meituan.android.paybase.fingerprint.soter.sotercore.external;

public class SoterAuthResult {
    public String authJson;
    public String authJsonSignature;
}
