package app.download;

import android.database.sqlite.SQLiteProgram;

/**
 * Passes each bind straight to the wrapped SQLiteProgram. Indexes are 1-based, as in SQLite.
 */
public class SqlStatementWrapper implements SqlBinder {
    public final SQLiteProgram program;

    public SqlStatementWrapper(SQLiteProgram delegate) {
        IntUtil.checkParameter(delegate, "delegate");
        this.program = delegate;
    }

    @Override
    public final void close() {
        this.program.close();
    }

    /**
     * Only text is null-checked here; null values go through bindNull.
     */
    @Override
    public final void bindText(int index, String value) {
        IntUtil.checkParameter(value, "value");
        this.program.bindString(index, value);
    }

    /**
     * The value comes before the index here, unlike the other bind methods. The wrapped call uses
     * the usual order.
     */
    @Override
    public final void bindDouble(double value, int index) {
        this.program.bindDouble(index, value);
    }

    @Override
    public final void bindNull(int index) {
        this.program.bindNull(index);
    }

    @Override
    public final void bindLong(int index, long value) {
        this.program.bindLong(index, value);
    }

    @Override
    public final void bindBlob(int index, byte[] value) {
        this.program.bindBlob(index, value);
    }
}
