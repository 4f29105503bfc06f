package app.util;

import com.app.mediakha.R;

/**
 * Maps a service, category or brand name to its icon. Names are matched by the brand they
 * contain, in Persian or English; any other name gets the general service icon.
 */
public final class ServiceIcons {

    private ServiceIcons() {
    }

    public static int getIcon(String name) {
        // Lowercasing lets the English names match in any letter case. A null name throws
        // NullPointerException.
        String text = name.toLowerCase();
        // The checks run in order, so a name containing two brands gets the icon of the one
        // checked first.
        if (text.contains("اینستاگرام") || text.contains("instagram")) {
            return R.drawable.ic_service_instagram;
        }
        if (text.contains("تلگرام") || text.contains("telegram")) {
            return R.drawable.ic_service_telegram;
        }
        if (text.contains("یوتیوب") || text.contains("youtube")) {
            return R.drawable.ic_service_youtube;
        }
        if (text.contains("تیک تاک") || text.contains("tiktok")) {
            return R.drawable.ic_service_tiktok;
        }
        return R.drawable.ic_service;
    }
}
