/*
 * Pairs a SettingKey with its text value; SettingKey.getId and fromId map the key to and from
 * setting_id.
 */
package j1;

/**
 * A stored setting: a row of WFL_SETTING.
 */
public class Setting {
    private SettingKey key;
    private String value;

    public SettingKey getKey() {
        return key;
    }

    public void setKey(SettingKey key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
