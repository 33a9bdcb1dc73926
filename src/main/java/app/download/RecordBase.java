package app.download;

/**
 * The base of DeadlineTimeout, a record holding one mutable value. Its only subclass uses none of
 * its members, so it has none.
 */
public class RecordBase {
}
