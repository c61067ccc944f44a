// Stand-in for the Checkout.com Android SDK (not served by the registry): Environment.
package com.checkout.base.model;

public enum Environment { SANDBOX, PRODUCTION }
