// Stand-in for the Firebase Dynamic Links class of the same name: its builder makes the short link locally.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

public final class DynamicLink {
    private DynamicLink() {
    }

    public static final class Builder {
        private Uri longLink;
        private String domainUriPrefix;

        Builder() {
        }

        public Builder setLongLink(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            String prefix = domainUriPrefix.contains("://") ? domainUriPrefix : "https://" + domainUriPrefix;
            CRC32 crc = new CRC32();
            crc.update(longLink.toString().getBytes(StandardCharsets.UTF_8));
            Uri shortLink = Uri.parse(prefix + "/" + Long.toString(crc.getValue(), 36));
            Uri previewLink = shortLink.buildUpon().appendQueryParameter("d", "1").build();
            // Unlike Firebase, no server is asked: the task is done at once and the path is the
            // long link's CRC32 in base 36.
            return Tasks.forResult(new ShortDynamicLink(shortLink, previewLink));
        }
    }
}
