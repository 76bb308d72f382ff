package fr.fenritix.stubs.sqlserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.hibernate.boot.Metadata;
import org.hibernate.dialect.H2Dialect;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.integrator.spi.Integrator;
import org.hibernate.mapping.Column;
import org.hibernate.mapping.ManyToOne;
import org.hibernate.mapping.PersistentClass;
import org.hibernate.mapping.Property;
import org.hibernate.mapping.Table;
import org.hibernate.mapping.UniqueKey;
import org.hibernate.service.spi.SessionFactoryServiceRegistry;

/**
 * Stand-in for SQL Server's schema: on H2 Hibernate creates the tables from the entities, and
 * their nullable = false would make NOT NULL columns that the SQL Server tables leave nullable
 * (the code stores and looks for NULL in them, e.g. DATSORTIESI_011 IS NULL). Only primary key
 * columns stay NOT NULL. Likewise a @OneToOne join column gets no unique key: T011's ad and T012's
 * population are types that many rows share. Found by Hibernate through META-INF/services.
 */
public class SqlServerSchemaIntegrator implements Integrator {

    @Override
    public void integrate(final Metadata metadata, final SessionFactoryImplementor sessionFactory,
                          final SessionFactoryServiceRegistry serviceRegistry) {
        if (!(sessionFactory.getDialect() instanceof H2Dialect)) {
            return;
        }
        for (final Table table : metadata.collectTableMappings()) {
            for (final Iterator<?> columns = table.getColumnIterator(); columns.hasNext(); ) {
                final Column column = (Column) columns.next();
                if (table.getPrimaryKey() == null || !table.getPrimaryKey().containsColumn(column)) {
                    column.setNullable(true);
                }
            }
        }
        for (final PersistentClass entity : metadata.getEntityBindings()) {
            for (final Iterator<?> properties = entity.getPropertyIterator(); properties.hasNext(); ) {
                final Property property = (Property) properties.next();
                if (property.getValue() instanceof ManyToOne && ((ManyToOne) property.getValue()).isLogicalOneToOne()) {
                    final List<Column> columns = new ArrayList<>();
                    property.getColumnIterator().forEachRemaining(column -> columns.add((Column) column));
                    columns.forEach(column -> column.setUnique(false));
                    for (final Iterator<UniqueKey> keys = property.getValue().getTable().getUniqueKeyIterator(); keys.hasNext(); ) {
                        if (keys.next().getColumns().equals(columns)) {
                            keys.remove();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void disintegrate(final SessionFactoryImplementor sessionFactory,
                             final SessionFactoryServiceRegistry serviceRegistry) {
        // nothing held
    }
}
