/*
 * Runs the person and employee endpoints through MockMvc against the full Spring context. The rows
 * of personnes-jobs.sql are loaded before each test, and @Transactional rolls each test back. One
 * GreenMail SMTP server, started once for the class, receives the mails; setUp points the mail
 * sender at it, empties its mailboxes and clears every cache before each test. What a request
 * changed is checked either by a later request or by reloading the entity after flushing and
 * clearing the persistence context.
 */
package fr.fenritix.referentiel;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasItems;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.repository.PersonneRepository;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Date;

import javax.imageio.ImageIO;
import javax.mail.Message;
import javax.mail.internet.MimeMessage;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.cache.CacheManager;
import org.springframework.http.MediaType;
import org.springframework.mail.MailSender;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.test.context.jdbc.Sql;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.transaction.annotation.Transactional;

/**
 * Permissions, personnes, photos, sortie AD et anonymisation, mails de sortie, click to call et salariés,
 * par les contrôleurs, sur les données de personnes-jobs.sql ; les mails arrivent à un GreenMail démarré ici.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@Transactional
@Sql("/personnes-jobs.sql")
public class PersonnesJobsTest {

    private static GreenMail greenMail;

    @Autowired
    private MockMvc mvc;
    @Autowired
    private MailSender mailSender;
    @Autowired
    private CacheManager cacheManager;
    @Autowired
    private PersonneRepository personneRepository;
    @PersistenceContext
    private EntityManager em;

    /**
     * Runs once for the class, before Spring injects anything, so the port is passed to the mail
     * sender later in setUp.
     */
    @BeforeClass
    public static void startSmtp() throws Exception {
        // Binding port 0 lets the OS pick a free port, and the socket is closed before GreenMail
        // binds it; the port is only known to be free at that moment.
        try (ServerSocket socket = new ServerSocket(0)) {
            // Listens on the loopback address only, which is the host setUp gives the mail sender.
            greenMail = new GreenMail(new ServerSetup(socket.getLocalPort(), "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        }
        greenMail.start();
    }

    @AfterClass
    public static void stopSmtp() {
        // Stops the server once all tests of the class have run.
        greenMail.stop();
    }

    /**
     * The Spring context can be shared with other test classes while this port is chosen per
     * class, so host and port are set again before every test; the cast needs the MailSender bean
     * to be a JavaMailSenderImpl.
     */
    @Before
    public void setUp() throws Exception {
        ((JavaMailSenderImpl) mailSender).setHost("127.0.0.1");
        ((JavaMailSenderImpl) mailSender).setPort(greenMail.getSmtp().getPort());
        // Received mails pile up on the shared server, so they are purged to let each test count
        // only its own, as in hasSize(2).
        greenMail.purgeEmailFromAllMailboxes();
        // Caches are not rolled back with the transaction, so a value cached in one test could
        // hide another test's fixture data; every named cache is emptied.
        cacheManager.getCacheNames().forEach(name -> cacheManager.getCache(name).clear());
    }

    /**
     * Performs a GET and fails the test unless the status is 200.
     */
    private ResultActions ok(String url) throws Exception {
        return mvc.perform(get(url)).andExpect(status().isOk());
    }

    /**
     * ImageIO picks the decoder from the bytes themselves, so the same helper reads the PNG and
     * the JPEG responses.
     */
    private BufferedImage image(ResultActions result) throws Exception {
        return ImageIO.read(new ByteArrayInputStream(result.andReturn().getResponse().getContentAsByteArray()));
    }

    /**
     * Start of the day that lies the given number of days from today, in the JVM's zone; for
     * example aujourdhui(20) is midnight twenty days ahead.
     */
    private static Date aujourdhui(int jours) {
        return Date.from(LocalDate.now().plusDays(jours).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /**
     * The flush writes the request's pending changes to the database, and the clear drops the
     * cached instance, so findOne reads a fresh copy.
     */
    private T011Personne personne(long id) {
        em.flush();
        em.clear();
        return personneRepository.findOne(id);
    }

    /**
     * Returns the To addresses as strings in header order, which containsExactly then compares.
     */
    private static String[] destinataires(MimeMessage message) throws Exception {
        return Arrays.stream(message.getRecipients(Message.RecipientType.TO)).map(Object::toString).toArray(String[]::new);
    }

    /**
     * The same permission is asked by application id and by application code: person 9201 holds
     * EXPORT and LIRE on application 9500, while 9202 holds only LIRE on APPX.
     */
    @Test
    public void permissions() throws Exception {
        ok("/personnes/9201/appli/9500/can/EXPORT").andExpect(jsonPath("$.can").value(true));
        ok("/personnes/9202/appliCode/APPX/can/EXPORT").andExpect(jsonPath("$.can").value(false));
        ok("/personnes/9201/appli/9500/permissions").andExpect(jsonPath("$.permissions", containsInAnyOrder("EXPORT", "LIRE")));
        ok("/personnes/9202/appliCode/APPX/permissions").andExpect(jsonPath("$.permissions", contains("LIRE")));
    }

    @Test
    public void lookupsAndLists() throws Exception {
        // One GET returns nested data, here the first alias and the first application profile of
        // the person.
        ok("/personnes/9201").andExpect(jsonPath("$.alias[0].alias").value("j.dupont@test.example"))
                .andExpect(jsonPath("$.profilsApplications[0].codeProfil").value("ADMIN"));
        // A name fragment matches only tdupont in the fixture.
        ok("/personnes/search?query=UPON").andExpect(jsonPath("$[*].samAccountName", contains("tdupont")));
        // This endpoint takes the account from a samAccountName header rather than from the path,
        // and reports SANS_PHOTO for a person with no trombinoscope photo.
        mvc.perform(get("/personnes/accounts").header("samAccountName", "tcorresp"))
                .andExpect(jsonPath("$.entite.code").value("AG9100")).andExpect(jsonPath("$.photoTrombinoscope.statut").value("SANS_PHOTO"));
        ok("/personnes/mail?mail=j.dupont@test.example").andExpect(jsonPath("$[*].id", contains(9201)));
        // A JSON array of ids in the body returns the matching persons, in any order.
        mvc.perform(post("/personnes").contentType(MediaType.APPLICATION_JSON).content("[9201,9207]"))
                .andExpect(jsonPath("$[*].samAccountName", containsInAnyOrder("tdupont", "tnantais")));
        // Listing by entity 9100 also returns persons who have left, such as tancien.
        ok("/personnes/entites/9100").andExpect(jsonPath("$[*].samAccountName", containsInAnyOrder("tdupont", "tcorresp", "tdepart", "tancien")));
        // The general list keeps tdepart but leaves out tancien.
        ok("/personnes").andExpect(jsonPath("$[*].samAccountName", hasItems("tdupont", "tdepart"))).andExpect(jsonPath("$[*].samAccountName", not(hasItem("tancien"))));
        ok("/personnes/withMail/actives").andExpect(jsonPath("$[*].samAccountName", hasItem("tdupont")))
                .andExpect(jsonPath("$[*].samAccountName", not(hasItems("tpresta", "tancien"))));
        // The sorties list holds tancien and not tdupont, the reverse of the actives list.
        ok("/personnes/withMail/sorties").andExpect(jsonPath("$[*].samAccountName", hasItem("tancien")))
                .andExpect(jsonPath("$[*].samAccountName", not(hasItem("tdupont"))));
    }

    @Test
    public void photos() throws Exception {
        // With no type given, the stored trombinoscope is served as a 40-pixel-wide PNG.
        BufferedImage trombi = image(ok("/personnes/9201/photos").andExpect(content().contentType(MediaType.IMAGE_PNG)));
        assertThat(trombi.getWidth()).isEqualTo(40);
        // format and width ask for a converted, resized copy: JPG at width 20 comes back as a 20
        // by 10 JPEG.
        BufferedImage carte = image(ok("/personnes/9201/photos/CARTE_BTP?format=JPG&width=20").andExpect(content().contentType(MediaType.IMAGE_JPEG)));
        assertThat(new int[]{carte.getWidth(), carte.getHeight()}).containsExactly(20, 10);
        // Person 9202 has no photo, so the photo request answers 404.
        mvc.perform(get("/personnes/9202/photos")).andExpect(status().isNotFound());
        // The characteristics give the status and format without the image bytes.
        ok("/personnes/9201/photoscaracteristiques/TROMBINOSCOPE").andExpect(jsonPath("$.statut").value("A_REFAIRE"))
                .andExpect(jsonPath("$.format").value("PNG")).andExpect(jsonPath("$.data").doesNotExist());
        // A POST with a status in the path changes that status, and the next GET sees VALIDE.
        mvc.perform(post("/personnes/9201/photos/TROMBINOSCOPE/VALIDE")).andExpect(status().isOk());
        ok("/personnes/9201/photoscaracteristiques/TROMBINOSCOPE").andExpect(jsonPath("$.statut").value("VALIDE"));
    }

    @Test
    public void dateSortieAdIsTheSiExitDatePlusTheReferentielDelay() throws Exception {
        // The response echoes the person whose AD exit date was computed.
        ok("/personnes/updateDateSortieAd/tancien").andExpect(jsonPath("$.samAccountName").value("tancien"));
        // The expected date is built as -10 + 30 days from today, the SI exit offset plus the
        // delay, which is midnight twenty days ahead.
        assertThat(personne(9206L).getDateSortieAd().getTime()).isEqualTo(aujourdhui(-10 + 30).getTime());
    }

    @Test
    public void exitMailsGoFromTheCallerToTheCorrespondantsOfTheLeaversEntity() throws Exception {
        // The SI run sends one mail and names, in its message, the leaver whose entity has no SI
        // correspondant.
        ok("/personnes/mail/datesortiesi/tdupont").andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.message").value("1 mail(s) envoyé(s), sans correspondant SI : tnantais"));
        // The RH run sends one mail with no such remark.
        ok("/personnes/mail/datesortierh/tdupont").andExpect(jsonPath("$.message").value("1 mail(s) envoyé(s)"));
        // Mails are read in arrival order: the SI mail first, then the RH one.
        MimeMessage[] mails = greenMail.getReceivedMessages();
        assertThat(mails).hasSize(2);
        assertThat(mails[0].getSubject()).isEqualTo("Sortie SI de Paul DEPART");
        assertThat(mails[1].getSubject()).isEqualTo("Sortie RH sans sortie SI de Rose SORTIRH");
        // Both mails go to the single correspondant of the leavers' entity and are sent from the
        // caller's address.
        for (MimeMessage mail : mails) {
            assertThat(destinataires(mail)).containsExactly("marie.corresp@test.example");
            assertThat(mail.getFrom()[0].toString()).isEqualTo("jean.dupont@test.example");
        }
    }

    @Test
    public void clickToCall() throws Exception {
        // The caller's telephone number becomes a tel: link; for tnantais the response holds no
        // tel: link at all.
        mvc.perform(get("/personnes/clicktocall").header("samAccountName", "tdupont")).andExpect(jsonPath("$.link").value("tel:0123456789"));
        mvc.perform(get("/personnes/clicktocall").header("samAccountName", "tnantais")).andExpect(content().string(not(containsString("tel:"))));
    }

    @Test
    public void employees() throws Exception {
        // The body carries an SI part and an RH part, and creating both returns the two operations
        // in that order.
        String body = "{\"salarieSI\":{\"nom\":\"NOUVEAU\",\"prenom\":\"Eve\",\"samAccountName\":\"tnouveau\",\"typeCompteAD\":\"INTERNE\"},"
                + "\"salarieRH\":{\"codeRh\":\"T010\",\"codePopulation\":\"ETAMT\",\"codeEntite\":\"AG9100\"}}";
        mvc.perform(post("/salarie").contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(jsonPath("$.salarieOperationTypeList", contains("INSERTION_SI", "INSERTION_RH")));
        // Salarié 9201 reads back with its HR matricule and its AD login.
        ok("/salarie/9201").andExpect(jsonPath("$.matricule").value("T001")).andExpect(jsonPath("$.loginAd").value("tdupont"));
        // size=1000 asks for a page large enough to hold the new salarié together with the fixture
        // ones.
        ok("/salarie?size=1000").andExpect(jsonPath("$[*].loginAd", hasItems("tdupont", "tnouveau")));
    }

    @Test
    public void photoStatusChangesNeedAPhotoExceptToClearIt() throws Exception {
        // A GET with a status in the path also changes it, here on the CARTE_BTP photo.
        mvc.perform(get("/personnes/9201/photos/CARTE_BTP/REFUSER")).andExpect(status().isOk());
        // A POST with a JSON list of ids sets the status on each listed person's photo; the result
        // is checked by the GETs below.
        mvc.perform(post("/personnes/photos/TROMBINOSCOPE/REFUSER").contentType(MediaType.APPLICATION_JSON).content("[9201,9206]"));
        ok("/personnes/9201/photoscaracteristiques/CARTE_BTP").andExpect(jsonPath("$.statut").value("REFUSER"));
        ok("/personnes/9206/photoscaracteristiques/TROMBINOSCOPE").andExpect(jsonPath("$.statut").value("REFUSER"));
        ok("/personnes/9201/photoscaracteristiques/TROMBINOSCOPE").andExpect(jsonPath("$.statut").value("REFUSER"));
        // Clearing to SANS_PHOTO works on a person who has no photo.
        mvc.perform(get("/personnes/9202/photos/TROMBINOSCOPE/SANS_PHOTO")).andExpect(status().isOk());
        // Any other status needs a photo: the service's IllegalArgumentException reaches the test
        // wrapped by MockMvc, hence the root-cause check.
        assertThatThrownBy(() -> mvc.perform(get("/personnes/9202/photos/TROMBINOSCOPE/VALIDE")))
                .hasRootCauseInstanceOf(IllegalArgumentException.class).hasMessageContaining("pas de photo");
    }

    @Test
    public void anonymisationClearsPersonalDataAndLeavesTheMarkers() throws Exception {
        // Anonymising tancien answers code 0.
        ok("/personnes/anonymize/tancien").andExpect(jsonPath("$.code").value(0));
        T011Personne anonyme = personne(9206L);
        // The memo is the detection marker followed by today's date as dd/MM/yyyy, taken from the
        // clock when the check runs.
        assertThat(anonyme.getMemo()).isEqualTo(T011Personne.ANONYMIZE_STRING_DETECTION + new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
        assertThat(anonyme.isAnonymized()).isTrue();
        // Nom, prénom and nom de jeune fille are all replaced by SUPPR.
        assertThat(Arrays.asList(anonyme.getNom(), anonyme.getPrenom(), anonyme.getRh().getNomJF())).containsOnly("SUPPR");
        // Mail, landline, birth date and photo are all cleared to null.
        assertThat(Arrays.<Object>asList(anonyme.getMail(), anonyme.getTelephoneFixe(), anonyme.getRh().getDateNaissance(), anonyme.getPhotoTrombinoscope()))
                .containsOnly((Object) null);
        assertThat(anonyme.getAlias()).isEmpty();
        // The login is kept through anonymisation.
        assertThat(anonyme.getSamAccountName()).isEqualTo("tancien");
        // An unknown login does not throw; it returns code 666 in the body.
        ok("/personnes/anonymize/inconnu").andExpect(jsonPath("$.code").value(666));
    }

    @Test
    public void adExitDateNeedsAnSiExitDate() {
        // tdupont has no SI exit date, so no AD date can be derived and the service throws.
        assertThatThrownBy(() -> mvc.perform(get("/personnes/updateDateSortieAd/tdupont")))
                .hasRootCauseInstanceOf(IllegalArgumentException.class).hasMessageContaining("pas de date de sortie SI");
    }

    @Test
    public void afterARefusedRunSendsItsMails() throws Exception {
        // For each job, a call for an unknown caller is refused with 666, and a call for tdupont
        // then still sends its mail.
        for (String job : new String[] {"datesortiesi", "datesortierh"}) {
            ok("/personnes/mail/" + job + "/inconnu").andExpect(jsonPath("$.code").value(666));
            // the next call has its own session, as between two requests to the service
            em.clear();
            ok("/personnes/mail/" + job + "/tdupont").andExpect(jsonPath("$.code").value(0));
        }
        // One mail per job: the refused calls sent nothing and did not stop the next run from
        // sending.
        assertThat(greenMail.getReceivedMessages()).hasSize(2);
    }
}
