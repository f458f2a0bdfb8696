/*
 * Defines the two ORMLite tables behind ExceptionReportDatabase. A container row is keyed by crop
 * id and owns a collection of entry rows. An entry row copies the fields of one ExceptionReport
 * and links back to its container. Entries compare by report content alone, which lets the
 * database find stored rows that match a report built in memory.
 */
package com.belvovan.sdk.core.script.exceptionReport;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "cropExceptionReport")
public final class PersistedExceptionReport {

    /**
     * Primary key. ExceptionReportDatabase stores the crop id here.
     */
    @DatabaseField(id = true)
    String exportUrl;

    PersistedExceptionReport(String exportUrl) {
        this.exportUrl = exportUrl;
    }

    /**
     * Eager, so queryForId loads every entry of the crop together with the container.
     */
    @ForeignCollectionField(eager = true)
    ForeignCollection<PersistedExceptionEntry> reports;

    /**
     * ORMLite builds rows through this no-argument constructor.
     */
    public PersistedExceptionReport() {}


    @DatabaseTable(tableName = "exceptionEntry")
    public static final class PersistedExceptionEntry {

        @DatabaseField(generatedId = true)
        int id;

        /**
         * Only the container's id is stored in this column. foreignAutoRefresh reloads the
         * container's fields when an entry is read.
         */
        @DatabaseField(foreign = true, foreignAutoRefresh = true)
        PersistedExceptionReport container;

        @DatabaseField(canBeNull = false)
        String sdkVersion;
        @DatabaseField(canBeNull = false)
        int scriptVersion;
        @DatabaseField(canBeNull = false)
        String message;
        @DatabaseField(canBeNull = true)
        Integer line;
        @DatabaseField(canBeNull = true)
        Integer column;

        /**
         * Copies the values of the report. Line and column stay null when the report came from a
         * non-script exception.
         */
        public PersistedExceptionEntry(PersistedExceptionReport container, ExceptionReport content) {
            this.container = container;
            this.sdkVersion = content.environment.sdkVersion;
            this.scriptVersion = content.environment.scriptVersion;
            this.message = content.exception.message;
            this.line = content.exception.line;
            this.column = content.exception.column;
        }

        public PersistedExceptionEntry() {}

        /**
         * id and container are left out, so an unsaved entry matches a stored one with the same
         * content. Two entries with equal versions and message and null line and column are equal.
         */
        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            PersistedExceptionEntry that = (PersistedExceptionEntry) o;

            if (scriptVersion != that.scriptVersion) return false;
            // sdkVersion and message are dereferenced directly, relying on them being set, as
            // their non-null columns require.
            if (!sdkVersion.equals(that.sdkVersion)) return false;
            if (!message.equals(that.message)) return false;
            if (line != null ? !line.equals(that.line) : that.line != null) return false;
            return column != null ? column.equals(that.column) : that.column == null;

        }

        @Override
        public final int hashCode() {
            // Uses exactly the fields equals compares, so equal entries hash alike.
            int result = sdkVersion.hashCode();
            result = 31 * result + scriptVersion;
            result = 31 * result + message.hashCode();
            result = 31 * result + (line != null ? line.hashCode() : 0);
            result = 31 * result + (column != null ? column.hashCode() : 0);
            return result;
        }
    }
}
