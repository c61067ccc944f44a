// Stand-in for com.github.alexzhirkevich:custom-qr-generator (a JitPack library, not served by the
// registry): QrData, the text a QR code carries. Url carries a link as it is.
package com.github.alexzhirkevich.customqrgenerator;

public interface QrData {
    String encode();

    final class Url implements QrData {
        private final String url;

        public Url(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public String encode() {
            return url;
        }
    }
}
