/*
 * Lets a platform SQLiteProgram be used where the androidx SupportSQLiteProgram interface is
 * expected. Every bind, clear and close call is forwarded unchanged to the wrapped program.
 * Parameter indexes pass through as given, so they follow SQLite's numbering from 1.
 */
package app.download;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.SupportSQLiteProgram;

import kotlin.jvm.internal.Intrinsics;

public class SqlStatementWrapper implements SupportSQLiteProgram {
    public final SQLiteProgram program;

    public SqlStatementWrapper(SQLiteProgram delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.program = delegate;
    }

    @Override
    public final void close() {
        this.program.close();
    }

    @Override
    public final void bindString(int index, String value) {
        // A null string is rejected here, so a SQL NULL must be bound with bindNull.
        Intrinsics.checkNotNullParameter(value, "value");
        this.program.bindString(index, value);
    }

    @Override
    public final void bindDouble(int index, double value) {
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

    @Override
    public final void clearBindings() {
        this.program.clearBindings();
    }
}
