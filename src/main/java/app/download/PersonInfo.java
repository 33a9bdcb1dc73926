/*
 * Copies the fields of an android.app.Person into a plain mutable holder, rebuilds one from a
 * Bundle under the keys "icon", "name", "uri", "key", "isBot" and "isImportant", and turns it back
 * into a Person. Equality and hashing treat the key as the identity when either side has one.
 * Without keys they fall back to the name text, the uri and both flags.
 */
package app.download;

import android.app.Person;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import java.util.Objects;

public final class PersonInfo {
    public CharSequence name;
    public IconCompat icon;
    public String uri;
    public String key;
    public boolean isBot;
    public boolean isImportant;
    /**
     * Needs a non-null person. The icon is converted with IconCompat.createFromIcon only when the
     * Person has one, so a missing icon stays null rather than failing.
     */
    public static PersonInfo fromPerson(Person person){
        CharSequence name=person.getName();
        IconCompat icon;
        if (person.getIcon()!=null)icon=IconCompat.createFromIcon(person.getIcon());
        else icon=null;
        String uri=person.getUri();
        String key=person.getKey();
        boolean isBot=person.isBot();
        boolean isImportant=person.isImportant();
        PersonInfo info=new PersonInfo();
        info.name=name;
        info.icon=icon;
        info.uri=uri;
        info.key=key;
        info.isBot=isBot;
        info.isImportant=isImportant;
        return info;
    }
    /**
     * A missing string key yields null. A missing boolean yields false, which is
     * Bundle.getBoolean's default. An absent "icon" sub-bundle leaves icon null, so an empty
     * Bundle produces an info whose fields are all null or false.
     */
    public static PersonInfo fromBundle(Bundle bundle){
        Bundle ico=bundle.getBundle("icon");
        CharSequence name=bundle.getCharSequence("name");
        IconCompat icon;
        if (ico!=null){icon=IconCompat.createFromBundle(ico);}else icon=null;
        String uri=bundle.getString("uri");
        String key=bundle.getString("key");
        boolean isBot=bundle.getBoolean("isBot");
        boolean isImportant=bundle.getBoolean("isImportant");
        PersonInfo info=new PersonInfo();
        info.name=name;
        info.icon=icon;
        info.uri=uri;
        info.key=key;
        info.isBot=isBot;
        info.isImportant=isImportant;
        return info;
    }

    /**
     * Every field is written to the builder, nulls included. The icon is converted with
     * toIcon(null), passing no Context.
     */
    public final Person toPerson() {
        Person.Builder b = new Person.Builder()
            .setName(name)
            .setIcon(icon != null ? icon.toIcon(null) : null)
            .setUri(uri)
            .setKey(key)
            .setBot(isBot)
            .setImportant(isImportant);
        return b.build();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) return false;
        if (!(obj instanceof PersonInfo)) return false;
        PersonInfo person = (PersonInfo)obj;
        String key = this.key;
        String otherKey = person.key;
        // Persons with a key are compared by key only
        if (key != null || otherKey != null) {
            return Objects.equals(key, otherKey);
        }
        return (Objects.equals(Objects.toString(this.name), Objects.toString(person.name))
                && Objects.equals(this.uri, person.uri)
                && Boolean.valueOf(this.isBot).equals(Boolean.valueOf(person.isBot))
                && Boolean.valueOf(this.isImportant).equals(Boolean.valueOf(person.isImportant)));
    }

    @Override
    public final int hashCode() {
        String str = this.key;
        if (str != null) {
            return str.hashCode();
        }
        return Objects.hash(
                name, uri, Boolean.valueOf(this.isBot), Boolean.valueOf(this.isImportant));
    }
}
