package j1;

/**
 * The settings, each with the numeric id stored in setting_id.
 */
public enum SettingKey {
    SENT_NAME(1);

    private final int id;

    SettingKey(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the key stored under this id, or null for an unknown id.
     */
    public static SettingKey fromId(int id) {
        for (SettingKey key : values()) {
            if (key.id == id) {
                return key;
            }
        }
        return null;
    }
}
