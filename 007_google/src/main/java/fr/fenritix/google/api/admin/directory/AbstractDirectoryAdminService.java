package fr.fenritix.google.api.admin.directory;

import com.google.api.services.admin.directory.Directory;

import fr.fenritix.google.api.admin.AbstractAdminService;

import java.io.FileInputStream;
import java.util.function.Supplier;

/**
 * Service de manipulation de l'annuaire de Google (i.e. Directory API)
 * dans le cadre d'une utilisation en tant qu'administrateur de compte
 * Google.
 */
public abstract class AbstractDirectoryAdminService<API> extends AbstractAdminService<API, Directory> {
	public AbstractDirectoryAdminService(Supplier<FileInputStream> credentialFileStream) {
		super(new DirectoryAdminClientBuilder(credentialFileStream));
	}
}
