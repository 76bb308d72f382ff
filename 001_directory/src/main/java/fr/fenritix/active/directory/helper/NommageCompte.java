/*
 * Builds Active Directory naming values for one person from a surname and a first-name string: the
 * account name (samAccountName), a mail prefix, a notes ID, a short initials string and a random
 * password. genereLoginBeforeInsertion clears the per-call fields, stores the inputs and runs
 * genereLoginAD. That method normalizes case and particles through normalisation and its two
 * particle helpers, and strips accents through StringTools. It then derives the first-name
 * initials (PRC) and the compact surname (NMC), and asks the repository for existing accounts to
 * pick a numeric suffix (SCC). Results live in instance fields shared by all these steps, so both
 * entry points are synchronized and start with reset().
 */
package fr.fenritix.active.directory.helper;

import com.google.common.base.Strings;
import com.unboundid.util.Base64;

import fr.fenritix.common.api.utility.StringTools;
import fr.fenritix.referentiel.dto.Personne;
import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.repository.PersonneRepository;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import lombok.Data;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Data
public class NommageCompte {

    /**
     * The greedy leading .* makes group 1 the last digit of the string, e.g. "J12DUPONT" gives
     * "2"; SCC reads only that one digit from each existing account name.
     */
    private final static Pattern pattern = Pattern.compile(".*(\\d).*");

    private String NMS = ""; // nom tel que saisi
    private String P1S = ""; // premier prénom saisi
    private String P2S = ""; // deuxième prénom saisi
    private String P3S = ""; // troisième prénom saisi
    private long personneId = 0;// id de la personne
    private String P1N = ""; // Prénom après normalisation : première lettre de chaque prénom en majuscule, le reste des lettres en minuscule; les accents sont conservés et 1 seul caractère tiret de séparation
    private String P2N = ""; // deuxième prénom après normalisation
    private String P3N = ""; // troisième prénom après normalisation
    private String PRN = ""; // tous les P1N, P2N, P3N séparés par un caractère tiret
    private String P1L = ""; // Prénom sans accents
    private String P2L = ""; // deuxième prénom sans accents
    private String P3L = ""; // troisième prénom sans accents
    private String PRL = ""; // tous les P1L, P2L, P3L séparés par un caractère tiret
    private String PRC = ""; // initiales des prénoms en majuscule
    private String NMN = ""; // Nom normalisé
    private String NML = ""; // Nom normalisé sans accents
    private String NMC = ""; // Nom compacté utilisé dans le login
    private String NRC = ""; // initiale(s) du nom en minuscule
    private String SCC = ""; // suffixe numérique distinguant les homonymes
    private String SCL = ""; // copie du SCC
    /**
     * Login built as PRC + SCC + NMC; it stays empty when an input is empty or a carInterdit check
     * fails, because reset() cleared it and genereLoginAD never reaches the assignment.
     */
    private String compteAD = "";
    private String mail = "";
    private String NotesID = "";
    /**
     * Set by genereLoginAD when the surname is empty; in that case the caller gets empty login
     * values rather than an exception.
     */
    private String ERR_NOM = "";
    private String ERR_PRENOM = "";
    /**
     * reset() sets it back to true at the start of each call; when false, normalisation and NMC
     * skip all particle handling.
     */
    private boolean bParticule = true;
    /**
     * PRC followed by NRC, e.g. PRC "J" and NMC "DUPONT" give "Jdu".
     */
    private String initiale = "";

    private final PersonneRepository personneRepository;

    @Autowired
    public NommageCompte(final PersonneRepository personneRepository){
        this.personneRepository=personneRepository;
    }

    /**
     * Restores every mutable field to its initial value so that a failed or short-circuited call
     * never returns values left by the previous one.
     */
    private void reset(){
        this.NMS = "";
        this.P1S = "";
        this.P2S = "";
        this.P3S = "";
        this.personneId = 0;
        this.P1N = "";
        this.P2N = "";
        this.P3N = "";
        this.PRN = "";
        this.P1L = "";
        this.P2L = "";
        this.P3L = "";
        this.PRL = "";
        this.PRC = "";
        this.NMN = "";
        this.NML = "";
        this.NMC = "";
        this.NRC = "";
        this.SCC = "";
        this.SCL = "";
        this.compteAD = "";
        this.mail = "";
        this.NotesID = "";
        this.ERR_NOM = "";
        this.ERR_PRENOM = "";
        this.bParticule = true;
        this.initiale = "";
    }

    /**
     * Prefers the display name over the stored surname when it is non-empty, and forwards the id
     * so SCC can pass it to the clash query. The reset and personneId assignment here are repeated
     * by genereLoginBeforeInsertion, which clears and sets them again from the same id; being
     * synchronized on the same object, the nested call re-enters the lock.
     */
    public synchronized String genereLoginSimpleAD(final Long personneId) {
        reset();
        this.personneId = personneId;
        final T011Personne personne = personneRepository.findOne(personneId);
        return genereLoginBeforeInsertion(personneId,
                Strings.isNullOrEmpty(personne.getNomAffichage())?personne.getNom():personne.getNomAffichage(),
                personne.getPrenom()).getSamAccountName();
    }

    /**
     * The bean keeps per-call results in fields, so reset() clears the previous call's values
     * first, and calls run one at a time.
     */
    public synchronized Personne genereLoginBeforeInsertion(final Long id,final String nom,final String prenom) {
        reset();
        this.NMS =nom;
        this.P1S =prenom;
        // A null id leaves personneId at 0, and that 0 is what SCC then passes to the repository
        // query.
        if(!Objects.isNull(id)){
            this.personneId =id;
        }
        // A failure is printed and passed on to the caller, rather than an empty login.
        try{
            genereLoginAD();
        }
        catch (Exception e){
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
        // The password is drawn fresh on each call and handed over Base64-encoded; no field keeps
        // it.
        return Personne.builder()
                .samAccountName(compteAD)
                .base64Password(Base64.encode(genPassword()))
                .mailPrefix(mail)
                .notesId(NotesID)
                .initiale(initiale)
                .build();
    }

    /**
     * Not synchronized itself, but the delegate is, so the same guard applies; only id, nom and
     * prenom are read from the given Personne.
     */
    public Personne genereLoginBeforeInsertion(final Personne personne) {
        return genereLoginBeforeInsertion(personne.getId(),personne.getNom(),personne.getPrenom());
    }

    /**
     * Only called from genereLoginBeforeInsertion, which leaves P2S and P3S empty, so the whole
     * first-name string in P1S is the only first-name input and P2N and P3N end up empty. Steps
     * run in a fixed order: NRC needs the length of PRC, and SCC needs both PRC and NMC.
     */
    private void genereLoginAD()
            throws Exception{
        try
        {
            String sNMS = NMS;
            String sP1S = P1S;
            String sP2S = P2S;
            String sP3S = P3S;
            String PRN = "";
            String PRL = "";
            ERR_NOM = "";
            ERR_PRENOM = "";
            boolean bObliNom = true;
            boolean bObliPrenom1 = true;

            // An empty surname or first name is reported only through ERR_NOM, ERR_PRENOM and
            // stdout, with no exception.
            if ("".equals(sNMS))
            {
                System.out.println("Le nom est obligatoire.");
                ERR_NOM = "Le nom est obligatoire.";
                bObliNom = false;
            }

            if ("".equals(sP1S))
            {
                System.out.println("Le pr\u00e9nom est obligatoire.");
                ERR_PRENOM = "Le pr\u00e9nom est obligatoire.";
                bObliPrenom1 = false;
            }

            if (bObliNom == true && bObliPrenom1 == true)
            {

                boolean bPrenom1 = StringTools.carInterdit(sP1S);
                boolean bPrenom2 = StringTools.carInterdit(sP2S);
                boolean bPrenom3 = StringTools.carInterdit(sP3S);
                boolean bNom     = StringTools.carInterdit(sNMS);


                // Generation goes on only when StringTools.carInterdit returns true for all four
                // inputs; otherwise the fields stay as reset() left them.
                if (bPrenom1 && bPrenom2 && bPrenom3 && bNom)
                {

                    //	particules des noms composés
                    final String[] sParticule = {"DE ",
                            "DU "};
                    final String sParticuleDela = "DE LA"; // cas unique
                    final List<String> sParticuleNew = Arrays.asList("DE ",
                            "DU ");
                    // NMLAvecParticuleDeLa writes the "DE LA" particle as "(de la)"; NMC cuts the
                    // surname just before this "(".
                    final String sParticuleDeLaNMN = "(";
                    final String sParticuleSeparateur = "-";

                    P1N = normalisation(sP1S, sParticuleDela, sParticule, sParticuleNew, sParticuleSeparateur);
                    P2N = normalisation(sP2S,sParticuleDela, sParticule, sParticuleNew, sParticuleSeparateur);
                    P3N = normalisation(sP3S,sParticuleDela, sParticule, sParticuleNew, sParticuleSeparateur);

                    P1L = StringTools.convertSansAccent(P1N);
                    P2L = StringTools.convertSansAccent(P2N);
                    P3L = StringTools.convertSansAccent(P3N);

                    //Pour tous les prénoms
                    PRN = P1N;
                    // PRN and PRL here are locals that shadow the fields; the fields are written
                    // only after both joins.
                    PRL = P1L;
                    if (!Strings.isNullOrEmpty( P2N ))
                    {
                        PRN = PRN + "-" + P2N;
                        PRL = PRL + "-" + P2L;

                    }
                    if (!Strings.isNullOrEmpty( P3N ))
                    {
                        PRN = PRN + "-" + P3N;
                        PRL = PRL + "-" + P3L;
                    }
                    this.PRN = PRN.trim();
                    this.PRL = PRL.trim();

                    // One upper-case letter per part of the accent-free first name: "Jean-Pierre"
                    // gives "JP" and "Marie Claire" gives "MC".
                    PRC = PRC(P1L, P2L, P3L, sParticuleSeparateur, 1, true);

                    // The surname goes through the same normalisation as first names, so the "DE
                    // LA", "DE " and "DU " handling applies to it before NMC compacts its
                    // accent-free form.
                    NMN = normalisation(NMS, sParticuleDela, sParticule, sParticuleNew, sParticuleSeparateur);
                    NML = StringTools.convertSansAccent(NMN);
                    NMC = NMC(NML,sParticuleDeLaNMN, sParticule);


                    // One first-name initial takes two surname letters and several initials take
                    // one, so PRC "J" with NMC "DUPONT" gives NRC "du", while PRC "JP" gives "d".
                    int nbCaractere = 2;

                    if(PRC.length()>1){
                        nbCaractere=1;
                    }

                    NRC = PRC(NMC,"", "", sParticuleSeparateur, nbCaractere, false);
                    // PRC collects the letters of every NMC part, so this keeps only the first
                    // part's: NMC "MARTIN-GAULLE" with two letters gives "maga", cut to "ma".
                    NRC=NRC.substring( 0,nbCaractere );
                    SCC=SCC(PRC,NMC, personneId);
                    SCL = SCC;

                    this.compteAD = PRC + SCC + NMC;

                    this.mail = PRC + SCC + "." + NMC;

                    this.NotesID = createNotesID(NMC, SCC, PRC);

                    this.initiale = PRC + NRC;
                }
                else {

                    System.out.println("La saisi des noms et pr\u00e9noms comprend des caract\u00e8res interdits."+NMS+P1S);
                }

            }
        }
        catch(Exception e)
        {
            throw e;
        }

    }

    /**
     * Splits each non-empty name on "-" when it has one, else on spaces or "*", and joins the
     * first nbCaractere characters of every part in the requested case. It serves both for
     * first-name initials (1, upper case) and for NRC (NMC alone, lower case).
     */
    private String PRC (String sPrenom1, String sPrenom2, String sPrenom3, String sSeparateur, int nbCaractere, boolean bUpperCase)
    {
        String PRC1= "";
        String PRC2= "";
        String PRC3= "";

        String[] sPrenom1_array = sNomPrenomSplit(sPrenom1, sSeparateur);

        PRC1 = sNomPrenomSplitInitiale(sPrenom1_array, nbCaractere, bUpperCase);

        if (!"".equals(sPrenom2))
        {
            String[] sPrenom2_array = sNomPrenomSplit(sPrenom2, sSeparateur);
            PRC2 = sNomPrenomSplitInitiale(sPrenom2_array, nbCaractere, bUpperCase);
        }

        if (!"".equals(sPrenom3))
        {
            String[] sPrenom3_array = sNomPrenomSplit(sPrenom3, sSeparateur);
            PRC3 = sNomPrenomSplitInitiale(sPrenom3_array, nbCaractere, bUpperCase);
        }

        return PRC1+PRC2+PRC3;
    }

    /**
     * Returns "" for empty input. With bParticule on, a name containing "DE LA" goes to
     * NMLAvecParticuleDeLa, and one containing "DE " or "DU " goes to NMLAvecParticule. When both
     * of the latter occur, the "DU " result overwrites the "DE " one.
     */
    private String normalisation (String sNomPrenom, String sParticuleDeLa, String[] sParticule, List<String> sParticuleNew, String sSeparateur)
    {
        String ret = "";

        if (!"".equals(sNomPrenom))
        {
            // Cas particule
            String sNewNom = "";
            String sNomMajuscule = sNomPrenom.toUpperCase();
            String sPremLettre = "";
            String sNormeNom = "";
            String[] sNomPrenom_array = null;
            int iSeparateur = 0;
            int particuleOk = 0;

            if (bParticule == true)
            {
                // Détection de la particule
                boolean bNomDeLa = sNomMajuscule.contains(sParticuleDeLa);

                if (bNomDeLa == true)
                {
                    sNewNom = NMLAvecParticuleDeLa(sNomMajuscule, sParticuleDeLa, sSeparateur);
                    particuleOk = 1;
                }
                else
                {
                    for (int j = 0; j < sParticule.length; j++)
                    {
                        // contains is a plain substring test, so "CLAUDE MARTIN" also takes this
                        // branch; NMLAvecParticule then just capitalizes the parts that are not
                        // the particle, giving "Claude Martin".
                        boolean bNomDe = sNomMajuscule.contains(sParticule[j]);

                        if (bNomDe == true)
                        {
                            sNewNom = NMLAvecParticule(sNomMajuscule, sParticule[j], sSeparateur);
                            particuleOk = 1;
                        }
                    }
                }
            }

            if (particuleOk == 0)
            {
                // cas sans particule
                sNomPrenom_array = sNomPrenomSplit(sNomPrenom, sSeparateur);
                // iSeparateur stays 0 when a particle helper ran, so the final step below only
                // trims the helper's result.
                iSeparateur = iSepNomPrenom(sNomPrenom, sSeparateur);

                for (String aSNomPrenom_array : sNomPrenom_array)
                {
                    String sNomPrenom_ligne = aSNomPrenom_array.trim();

                    if (!"".equals(sNomPrenom_ligne))
                    {
                        sPremLettre = sNomPrenom_ligne.substring(0, 1).toUpperCase();

                        // Parts are rejoined with the character they were split on: "jean-pierre"
                        // builds "Jean-Pierre-" and "marie claire" builds "Marie Claire ".
                        if (iSeparateur == 1)
                        {

                            sNormeNom = sPremLettre + sNomPrenom_ligne.substring(1).toLowerCase() + sSeparateur;
                            sNewNom = sNewNom + sNormeNom;

                        }
                        else
                        {
                            sNormeNom = sPremLettre + sNomPrenom_ligne.substring(1).toLowerCase() + " ";
                            sNewNom = sNewNom + sNormeNom;

                        }
                    }
                }
            }

            if (iSeparateur == 1)
            {

                // Drops the trailing "-" added in the loop, e.g. "Jean-Pierre-" becomes
                // "Jean-Pierre".
                ret = sNewNom.substring(0, sNewNom.length()-1);
            }
            else
            {

                ret = sNewNom.trim();
            }
        }

        return ret;
    }

    /**
     * Compacts a normalized, accent-free name into the login part. It drops any " (de la)" tail,
     * passes the rest through StringTools.remplaceParEspace, splits it on single spaces and
     * concatenates each word after StringTools.normalizedUpperCase, with no separator. With
     * "Martin du Pont", the word "du" is not first and so becomes "-" between the converted
     * "Martin" and "Pont".
     */
    private String NMC (String sNom, String sParticuleDeLa, String[] sParticule)
    {
        String NMC = "";
        String sNomLigneMaj = "";
        String sParticuleMaj = "";

        int pPosDebut = sNom.indexOf(sParticuleDeLa);

        if (pPosDebut > 0)
        {
            // pPosDebut - 1 also removes the space before "(", so "Fontaine (de la)" becomes
            // "Fontaine"; a "(" at index 0 is left in place.
            sNom = sNom.substring(0, pPosDebut-1);
        }

        sNom = StringTools.remplaceParEspace(sNom);
        String[] sNom_array = sNom.split("[ ]");

        for (String aSNom_array : sNom_array) {
            String sNom_ligne = StringTools.normalizedUpperCase(aSNom_array);

            for (String aSParticule : sParticule) {
                sNomLigneMaj = sNom_ligne.toUpperCase();
                if (bParticule) {
                    sParticuleMaj = aSParticule.toUpperCase().trim();
                    if (sNomLigneMaj.equals(sParticuleMaj)) {
                        // A particle that is the name's first word (nothing compacted before it)
                        // stays in the compact name, while one found later becomes "-".
                        pPosDebut = NMC.isEmpty() ? 0 : -1;
                        if (pPosDebut == 0) {
                            sNom_ligne = sParticuleMaj;
                        } else {
                            sNom_ligne = "-";
                        }
                    }
                }
            }

            NMC = NMC + sNom_ligne;
        }

        return NMC;
    }

    /**
     * Removes "DE LA" and the space beside it, capitalizes the remaining parts and appends "(de
     * la)": "DE LA FONTAINE" gives "Fontaine (de la)" and "DE LA FONTAINE-DUVAL" gives
     * "Fontaine-Duval (de la)". When the pattern occurs more than once, each match recomputes the
     * removal from the full name, so the last match decides.
     */
    private String NMLAvecParticuleDeLa (String sNom, String sParticule, String sSeparateur)
    {
        String sNomAvecParticuleDeLa = "";
        String sNomSansParticuleDeLa = "";
        String sRemplaceParticulePar = "(de la)";
        String premLettre = "";
        String sNormeNom = "";
        String NML = "";
        int pPosFin = 0;
        int pPosDebut = 0;
        int pLenNom = 0;

        Pattern p = Pattern.compile(sParticule);
        Matcher m = p.matcher(sNom);

        while (m.find())
        {
            pPosDebut = m.start();
            pPosFin = m.end();
            pLenNom = sNom.length();

            if (pPosDebut == 0)
            {
                sNomSansParticuleDeLa = sNom.substring(pPosFin + 1);
            }
            else if (pPosFin == pLenNom)
            {
                sNomSansParticuleDeLa = sNom.substring(0, pPosDebut-1);
            }
            else
            {
                sNomSansParticuleDeLa = sNom.substring(0, pPosDebut) + sNom.substring(pPosFin + 1);
            }
        }

        String[] sNom_array = sNomPrenomSplit(sNomSansParticuleDeLa, sSeparateur);

        for (String aSNom_array : sNom_array)
        {
            String sNom_ligne = aSNom_array.trim();

            if (!"".equals(sNom_ligne))
            {
                premLettre = sNom_ligne.substring(0, 1).toUpperCase();

                // The choice between a space and "-" looks at the full name, not just the part
                // left after the removal.
                pPosDebut = sNom.indexOf(sSeparateur);

                if (pPosDebut < 0)
                {
                    sNormeNom = premLettre + sNom_ligne.substring(1).toLowerCase() + " ";
                }
                else
                {
                    sNormeNom = (premLettre + sNom_ligne.substring(1).toLowerCase() + "-").trim();
                }

                NML += sNormeNom;
            }
        }

        //remplacer le NML avec une particule de
        if (pPosDebut < 0)
        {
            sNomAvecParticuleDeLa = NML + sRemplaceParticulePar;
        }
        else
        {
            sNomAvecParticuleDeLa = NML.substring(0, NML.length()-1) + " " + sRemplaceParticulePar;
        }

        return sNomAvecParticuleDeLa;
    }

    /**
     * Rebuilds a name containing "DE " or "DU ": a part equal to the bare particle becomes lower
     * case with its trailing space kept, and the other parts get an upper-case first letter. "DE
     * GAULLE" gives "de Gaulle" and "MARTIN-DE GAULLE" gives "Martin-de Gaulle".
     */
    private String NMLAvecParticule(String sNom, String sParticule, String sSeparateur)
    {


        String sNormeNom = "";
        String sPremLettre = "";
        String NML = "";
        String sNomLigneMaj="";
        int pPosDebutParticule = 0;
        int pPosDebut = 0;
        // Particle length without its space is 2 for both "DE " and "DU "; in the index arithmetic
        // below, +1 skips the space and +2 also skips the letter taken as sPremLettre.
        int iLengthParticule = sParticule.trim().length();
        String[] sNom_array = sNomPrenomSplit(sNom, sSeparateur);

        for (String aSNom_array : sNom_array) {
            String sNom_ligne = aSNom_array.trim();

            if (!aSNom_array.equals("")) {
                sNomLigneMaj = sNom_ligne.toUpperCase();

                if (sNomLigneMaj.equals(sParticule.trim())) {
                    sNormeNom = sParticule.toLowerCase();

                } else {
                    // Seule une partie qui commence par la particule (suivie d'un espace) la porte :
                    // "ANDRADE" ou "DUPONT" ne font que contenir ses lettres.
                    pPosDebutParticule = sNom_ligne.startsWith(sParticule) ? 0 : -1;

                    if (pPosDebutParticule == -1) {
                        sPremLettre = sNom_ligne.substring(0, 1).toUpperCase();

                        pPosDebutParticule = sNom.indexOf(sSeparateur);

                        if (pPosDebutParticule < 0) {
                            sNormeNom = sPremLettre + sNom_ligne.substring(1).toLowerCase() + " ";
                        } else {
                            sNormeNom = (sPremLettre + sNom_ligne.substring(1).toLowerCase() + "-").trim();
                        }
                    } else {
                        // In "MARTIN-DE GAULLE", the part "DE GAULLE" gives "G" and then "de Gaulle-".
                        sPremLettre = sNom_ligne.substring((pPosDebutParticule + (iLengthParticule + 1)), ((iLengthParticule + 2))).toUpperCase();

                        pPosDebut = sNom.indexOf(sSeparateur);

                        if (pPosDebut < 0) {
                            sNormeNom = sParticule.toLowerCase() + sPremLettre + sNom_ligne.substring(pPosDebutParticule + (iLengthParticule + 1)).toLowerCase() + " ";
                        } else {
                            sNormeNom = (sParticule.toLowerCase() + sPremLettre + sNom_ligne.substring(pPosDebutParticule + (iLengthParticule + 2)).toLowerCase() + "-").trim();
                        }
                    }
                }

                NML += sNormeNom ;
            }

        }

        // Removes the last space or "-" appended in the loop.
        return NML.substring(0, NML.length()-1);
    }

    // plus petit suffixe numérique libre parmi les comptes homonymes
    private String SCC (String sPRC, String sNMC,long personneId){
        String returnValue = "";

        // The two patterns and personneId go to the repository query; after that, only each
        // returned samAccountName is read.
        final List<T011Personne> personnes = personneRepository.findPersonnesLikeSamAccountName(personneId,sPRC+"[0-9]"+sNMC,sPRC+sNMC);

        if(!Objects.isNull(personnes) && !personnes.isEmpty()) {
            final List<String> partials = personnes.stream()
                    .map(T011Personne::getSamAccountName)
                    .map(s -> {
                        final Matcher matcher = pattern.matcher(s);
                        if (matcher.find()) {
                            return matcher.group(1);
                        }
                        // An account name without any digit counts as suffix 0, that is the
                        // unnumbered login.
                        return "0";
                    })
                    .collect(Collectors.toList());

            // Each entry is a single digit, so string order matches numeric order, and the first
            // index whose digit differs from it is the free suffix. With existing "JDUPONT" and
            // "J1DUPONT", ["0","1"] gives "2"; with only "J1DUPONT", ["1"] stops at 0, so no
            // suffix is added.
            partials.sort(Comparator.naturalOrder());

            int count = 0;
            while (count < partials.size() && count == Integer.parseInt(partials.get(count))) {
                count++;
            }
            // A suffix of 0 is never written: when the base login is free, the suffix is empty.
            if (count != 0) {
                returnValue = String.valueOf(count);
            }
        }

        return returnValue;
    }

    /**
     * Splits on "-" when the separator occurs anywhere, else on each space or "*"; String.split
     * drops trailing empty strings but keeps inner ones from doubled spaces, which every caller
     * skips as empty.
     */
    private String[] sNomPrenomSplit (String sNomPrenom, String sSeparateur){

        String[] sNomPrenom_array = null;
        int pPosDebut = sNomPrenom.indexOf(sSeparateur);

        if (pPosDebut < 0)
        {
            sNomPrenom_array = sNomPrenom.split("[* ]");
        }
        else {
            sNomPrenom_array = sNomPrenom.split("[-]");
        }

        return sNomPrenom_array;
    }

    /**
     * Returns 1 when the separator occurs in the name and 0 otherwise; normalisation uses it to
     * pick the join character and the final trimming.
     */
    private int iSepNomPrenom (String sNomPrenom, String sSeparateur){

        int iSep = 0;
        int pPosDebut = sNomPrenom.indexOf(sSeparateur);

        if (pPosDebut < 0)
        {
            iSep = 0;
        }else{
            iSep = 1;
        }

        return iSep;
    }


    /**
     * Each non-empty part must have at least nbCaractere characters after trim; otherwise
     * substring throws StringIndexOutOfBoundsException, which genereLoginBeforeInsertion passes on.
     */
    private String sNomPrenomSplitInitiale (String[] sNomPrenom, int nbCaractere, boolean bUpperCase){

        StringBuilder sInitiale = new StringBuilder();
        String sNomPrenom_ligne = "";
        for (String aSNomPrenom : sNomPrenom)
        {
            if (aSNomPrenom != null && !aSNomPrenom.equals(""))
            {
                if(bUpperCase)
                {
                    sNomPrenom_ligne = aSNomPrenom.trim().substring(0, nbCaractere).toUpperCase();
                }

                else
                {
                    sNomPrenom_ligne = aSNomPrenom.trim().substring(0, nbCaractere).toLowerCase();
                }


                sInitiale.append(sNomPrenom_ligne);

            }
        }

        return sInitiale.toString();
    }

    /**
     * With a single initial and no suffix, the first 6 characters of NMC come first: NMC
     * "DUPONTEL" with PRC "J" gives "DupontJ". Otherwise NMC is cut to 8 minus the combined suffix
     * and initials length, or kept whole when it has 5 characters or fewer. So PRC "JP" gives
     * "DupontJP", PRC "J" with SCC "2" gives "Dupont2J", and NMC "LEE" with PRC "JP" gives
     * "LeeJP".
     */
    private String createNotesID(String sNMC, String sSCC, String sPRC)
    {
        int carNmcMin = 6;
        int carNmcMax = 8;
        int carPrcScc = sSCC.length() + sPRC.length();
        int carNMC = sNMC.length();
        int nbCar=0;
        String pNotesID="",pNMC="";

        // With carNmcMin at 6, a name of 6 or more characters is cut to 6 here.
        if (carNMC > 5)
        {
            pNMC = sNMC.substring(0,carNmcMin);
        }
        else
        {
            pNMC = sNMC;
        }

        if (carPrcScc == 1)
        {
            pNMC = pNMC.substring(0,1)+pNMC.substring(1).toLowerCase();
            pNotesID = pNMC+sPRC;
        }
        else
        {
            nbCar = carNmcMax-carPrcScc;

            if (pNMC.length() <= 5)
            {
                nbCar = pNMC.length();
            }

            pNMC = sNMC.substring(0,1)+sNMC.substring(1,nbCar).toLowerCase();

            pNotesID = pNMC+sSCC+sPRC;
        }

        return pNotesID;
    }

    // 8 caractères tirés au hasard parmi les chiffres et les lettres
    private String genPassword(){
        final String caracteres = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        // A new SecureRandom is made on each call, and each of the 8 indexes is uniform over the
        // 62 characters of the string.
        return new SecureRandom().ints(8, 0, caracteres.length())
                .mapToObj(i -> String.valueOf(caracteres.charAt(i))).collect(Collectors.joining());
    }
}
